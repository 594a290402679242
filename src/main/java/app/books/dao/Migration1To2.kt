package app.books.dao

import android.database.sqlite.SQLiteConstraintException

import java.util.LinkedHashMap

/**
 * Adds the `userRating` column to `books` and rebuilds `shelf_with_book` with cascading foreign keys.
 */
public class Migration1To2 : b5.a_2(1, 2) {
  public override fun a(db: f5.b_2) {
    // DEFAULT NULL lets the column be added to a table that already has rows; each existing book
    // gets NULL.
    db.t("ALTER TABLE `books` ADD COLUMN `userRating` INTEGER DEFAULT NULL")
    // SQLite's ALTER TABLE cannot add foreign keys to an existing table, so the cascading
    // constraints come from a new table built under a temporary name.
    db.t("CREATE TABLE IF NOT EXISTS `_new_shelf_with_book` (`bookId` TEXT NOT NULL, `shelfId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `shelfId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`shelfId`) REFERENCES `shelves`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Only bookId and shelfId are copied, and rows that share both values would collide on the new
    // composite primary key.
    db.t("INSERT INTO `_new_shelf_with_book` (`bookId`,`shelfId`) SELECT `bookId`,`shelfId` FROM `shelf_with_book`")
    // The old table is dropped before the rename so that its name is free.
    db.t("DROP TABLE `shelf_with_book`")
    db.t("ALTER TABLE `_new_shelf_with_book` RENAME TO `shelf_with_book`")
    // Dropping the old table removed its indexes, so both are created again on the renamed table.
    db.t("CREATE INDEX IF NOT EXISTS `index_shelf_with_book_shelfId` ON `shelf_with_book` (`shelfId`)")
    db.t("CREATE INDEX IF NOT EXISTS `index_shelf_with_book_bookId` ON `shelf_with_book` (`bookId`)")
    // foreign_key_check returns one row per violating row, with the table name in column 0, the
    // parent table in column 2 and the constraint index in column 3. use closes the cursor.
    db.b0("PRAGMA foreign_key_check(`shelf_with_book`)").use { _cursor ->
      if (_cursor.count > 0) {
        val _detailsBuilder: StringBuilder = StringBuilder()
        val _rowCount: Int = _cursor.count
        // Constraint index -> parent table
        val _tablesAndFKs: MutableMap<String, String> = LinkedHashMap<String, String>()
        while (_cursor.moveToNext()) {
          if (_cursor.isFirst) {
            _detailsBuilder.append("Foreign key violation(s) detected in '")
            _detailsBuilder.append(_cursor.getString(0))
            _detailsBuilder.append("'.\n")
          }
          val constraintIndex = _cursor.getString(3)
          // Only the first parent table seen per constraint index is kept, in first-seen order.
          // For example, rows with indexes 0, 0 and 1 report 2 different violations and 3 rows in
          // violation.
          if (!_tablesAndFKs.containsKey(constraintIndex)) {
            _tablesAndFKs[constraintIndex] = _cursor.getString(2)
          }
        }
        _detailsBuilder.append("Number of different violations discovered: ")
        _detailsBuilder.append(_tablesAndFKs.keys.size)
        _detailsBuilder.append("\nNumber of rows in violation: ")
        _detailsBuilder.append(_rowCount)
        _detailsBuilder.append("\nViolation(s) detected in the following constraint(s):\n")
        for ((constraint, parentTable) in _tablesAndFKs) {
          _detailsBuilder.append("\tParent Table = ")
          _detailsBuilder.append(parentTable)
          _detailsBuilder.append(", Foreign Key Constraint Index = ")
          _detailsBuilder.append(constraint)
          _detailsBuilder.append("\n")
        }
        // When no row is reported, this is never reached and a returns normally.
        throw SQLiteConstraintException(_detailsBuilder.toString())
      }
    }
  }
}
