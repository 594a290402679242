package app.books.dao

/**
 * Adds the `subject` and `binding` columns to `books` and creates the `notes` table.
 */
public class Migration2To3 : b5.a_2(2, 3) {
  public override fun a(db: f5.b_2) {
    // Existing rows get NULL in both new columns.
    db.t("ALTER TABLE `books` ADD COLUMN `subject` TEXT DEFAULT NULL")
    db.t("ALTER TABLE `books` ADD COLUMN `binding` TEXT DEFAULT NULL")
    // Deleting a book deletes its notes through the cascading foreign key.
    db.t("CREATE TABLE IF NOT EXISTS `notes` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `text` TEXT NOT NULL, `page` INTEGER, `type` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    db.t("CREATE INDEX IF NOT EXISTS `index_notes_bookId` ON `notes` (`bookId`)")
  }
}
