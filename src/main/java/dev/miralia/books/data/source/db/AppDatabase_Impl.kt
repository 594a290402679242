/*
 * Implements the app's SQLite database for books, search results, suggestions, reviews, ratings,
 * shelves, shelf membership and notes, at schema version 10. createOpenHelper hands RoomOpenHelper
 * a delegate that creates all tables on a new file, validates every table against the expected
 * layout after migrations, and enables foreign keys each time a connection opens. Every table
 * except books and shelves references books(id) with ON DELETE CASCADE, so removing a book removes
 * its dependent rows. DAOs are built lazily over this one database instance, and clearAllTables
 * wipes every table in a single transaction that must not run on the main thread.
 */
package dev.miralia.books.`data`.source.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.BookDao
import dao.BookDao2
import dao.BookSuggestionDao
import dao.BookSuggestionDaoImpl
import dao.Migration1To2
import dao.Migration2To3
import app.books.dao.Migration3To4
import dao.Migration4To5
import dao.Migration5To6
import app.books.dao.Migration6To7
import dao.Migration7To8
import dao.Migration8To9
import app.books.dao.Migration9To10
import dao.NoteDao
import dao.NoteDaoImpl
import dao.RatingDao
import dao.RatingDao_Impl
import dao.ReviewDao
import dao.ReviewDaoImpl
import dao.SearchBookResultDao
import dao.SearchBookResultDaoImpl
import dao.ShelfDao
import dao.ShelfDao2
import dao.ShelfDaoImpl
import dao.ShelfWithBookDaoImpl

@Suppress(names = arrayOf("UNCHECKED_CAST"))
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first bookDao2() call; Kotlin's default lazy is synchronized, so all threads
   * share one DAO instance for this database.
   */
  private val _bookDao: Lazy<BookDao2> = lazy {
    BookDao(this) as BookDao2
  }

  private val _searchBookResultDao: Lazy<SearchBookResultDao> = lazy {
    SearchBookResultDaoImpl(this) as SearchBookResultDao
  }

  private val _bookSuggestionDao: Lazy<BookSuggestionDao> = lazy {
    BookSuggestionDaoImpl(this) as BookSuggestionDao
  }

  private val _noteDao: Lazy<NoteDao> = lazy {
    NoteDaoImpl(this) as NoteDao
  }

  private val _shelfWithBookDao: Lazy<ShelfDao2> = lazy {
    ShelfWithBookDaoImpl(this) as ShelfDao2
  }

  private val _shelfDao: Lazy<ShelfDao> = lazy {
    ShelfDaoImpl(this) as ShelfDao
  }

  private val _reviewDao: Lazy<ReviewDao> = lazy {
    ReviewDaoImpl(this) as ReviewDao
  }

  private val _ratingDao: Lazy<RatingDao> = lazy {
    RatingDao_Impl(this) as RatingDao
  }

  /**
   * Returns the ShelfWithBookDaoImpl held by _shelfWithBookDao, not the one behind shelfDao(), so
   * the two shelf accessors hand out different DAO objects.
   */
  public override fun shelfDao2(): ShelfDao2 = _shelfWithBookDao.value as ShelfDao2

  /**
   * The listed names must match the table names in createAllTables exactly, since change tracking
   * and observer notification work per table name; both maps stay empty because the schema defines
   * no FTS shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "books", "search_book_results",
        "book_suggestions", "reviews", "ratings", "shelves", "shelf_with_book", "notes")
  }

  /**
   * Wraps the schema callbacks in a RoomOpenHelper and builds the platform helper from the factory
   * in config, so the schema work runs when a connection is first opened, not in this method.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 10 is the schema version: a new file is created at 10, and an older file is upgraded through
    // the migrations from getAutoMigrations. The two strings passed after the delegate are the
    // identity hashes that RoomOpenHelper compares with the value stored in room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(10) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Parent table for almost every other table; id is a text key, and the three sync columns
        // default to 0 so inserts that omit them still satisfy NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`id` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `title` TEXT, `author` TEXT, `description` TEXT, `subject` TEXT, `binding` TEXT, `isbn` TEXT, `publisher` TEXT, `yearPublished` INTEGER, `thumbnailLink` TEXT, `userRating` INTEGER, `pageCount` INTEGER, `isInLibrary` INTEGER NOT NULL, `isPendingSync` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `lastModifiedTimestamp` TEXT, PRIMARY KEY(`id`))")
        // One row per book that belongs to the current search results; deleting the book deletes
        // its row through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_book_results` (`bookId` TEXT NOT NULL, PRIMARY KEY(`bookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The composite key (bookId, parentBookId) lets one book be suggested for many parents but
        // only once per parent, and deleting either book removes the link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_suggestions` (`bookId` TEXT NOT NULL, `parentBookId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `parentBookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentBookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `body` TEXT, `link` TEXT, `rating` INTEGER, `votes` INTEGER, `spoilerFlag` INTEGER NOT NULL, `userName` TEXT, `userImageLink` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Non-unique, so a book can have many reviews while lookups by bookId avoid a full table
        // scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reviews_bookId` ON `reviews` (`bookId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ratings` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `averageRating` TEXT, `textReviewsCount` INTEGER, `ratingsCount` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Unique, so at most one ratings row can exist per book; a second insert for the same
        // bookId violates the index even though its id differs.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ratings_bookId` ON `ratings` (`bookId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `shelves` (`id` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `title` TEXT NOT NULL, `isPendingSync` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `lastModifiedTimestamp` TEXT, PRIMARY KEY(`id`))")
        // Join table between books and shelves keyed by the pair; deleting either the book or the
        // shelf removes the membership, and both columns are indexed for lookups from either side.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shelf_with_book` (`bookId` TEXT NOT NULL, `shelfId` TEXT NOT NULL, `isPendingSync` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `lastModifiedTimestamp` TEXT, PRIMARY KEY(`bookId`, `shelfId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`shelfId`) REFERENCES `shelves`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shelf_with_book_shelfId` ON `shelf_with_book` (`shelfId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shelf_with_book_bookId` ON `shelf_with_book` (`bookId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `text` TEXT NOT NULL, `page` INTEGER, `type` TEXT, `isPendingSync` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `lastModifiedTimestamp` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notes_bookId` ON `notes` (`bookId`)")
        // Holds the schema identity: the row with id 42 is replaced, never appended, so the table
        // keeps a single hash row, and the string written equals the identity hash passed to
        // RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14f4776f1ac2710dec7079462c169b47')")
      }

      // Drops every table so the schema can be rebuilt from scratch, then tells each registered
      // callback that a destructive migration took place.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `books`")
        db.execSQL("DROP TABLE IF EXISTS `search_book_results`")
        db.execSQL("DROP TABLE IF EXISTS `book_suggestions`")
        db.execSQL("DROP TABLE IF EXISTS `reviews`")
        db.execSQL("DROP TABLE IF EXISTS `ratings`")
        db.execSQL("DROP TABLE IF EXISTS `shelves`")
        db.execSQL("DROP TABLE IF EXISTS `shelf_with_book`")
        db.execSQL("DROP TABLE IF EXISTS `notes`")
        // mCallbacks is null when no callbacks were registered, so this check keeps the loop from
        // throwing.
        if (mCallbacks != null) {
          for (_cb: RoomDatabase.Callback in mCallbacks!!) {
            _cb.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_cb: RoomDatabase.Callback in mCallbacks!!) {
            _cb.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open connection on the base class before tracking is set up, because the
        // invalidation tracker is initialised on this same connection.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection for the eight tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_cb: RoomDatabase.Callback in mCallbacks!!) {
            _cb.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Runs after migrations and removes leftover full-text search sync triggers; with no FTS
      // tables in this schema it has nothing of its own to preserve.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Compares each table as it exists in the file with the layout expected here, in the order
      // books, search_book_results, book_suggestions, reviews, ratings, shelves, shelf_with_book,
      // notes, and returns a failure describing the first table that differs. Any change to a
      // CREATE statement above must be mirrored here, or opening an upgraded database fails.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Capacity 17 equals the number of books columns. Each Column holds name, SQLite type,
        // not-null flag, primary key position (0 when outside the key) and default value text.
        val _columnsBooks: HashMap<String, TableInfo.Column> = HashMap(17)
        // Primary key position 1 marks id as the only key column; composite keys elsewhere use 1
        // and 2.
        _columnsBooks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("dateAdded", TableInfo.Column("dateAdded", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("author", TableInfo.Column("author", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("binding", TableInfo.Column("binding", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("isbn", TableInfo.Column("isbn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("publisher", TableInfo.Column("publisher", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("yearPublished", TableInfo.Column("yearPublished", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("thumbnailLink", TableInfo.Column("thumbnailLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("userRating", TableInfo.Column("userRating", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("pageCount", TableInfo.Column("pageCount", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("isInLibrary", TableInfo.Column("isInLibrary", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default must be the text "0" to match DEFAULT 0 in the CREATE statement; a column
        // created without that default would make the comparison fail.
        _columnsBooks.put("isPendingSync", TableInfo.Column("isPendingSync", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("lastModifiedTimestamp", TableInfo.Column("lastModifiedTimestamp", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBooks: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBooks: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBooks: TableInfo = TableInfo("books", _columnsBooks, _foreignKeysBooks,
            _indicesBooks)
        // Reads the table's actual columns, foreign keys and indices from the open database for
        // comparison.
        val _existingBooks: TableInfo = TableInfo.read(db, "books")
        // A mismatch ends validation at once. The message names the table and its entity class and
        // prints the expected layout followed by the found one, and no table after this one is
        // checked.
        if (!_infoBooks.equals(_existingBooks)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |books(dev.miralia.books.data.model.book.BookEntity).
              | Expected:
              |""".trimMargin() + _infoBooks + """
              |
              | Found:
              |""".trimMargin() + _existingBooks)
        }
        // search_book_results has one column, which is both the key and a foreign key to books.
        val _columnsSearchBookResults: HashMap<String, TableInfo.Column> = HashMap(1)
        _columnsSearchBookResults.put("bookId", TableInfo.Column("bookId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, so this entry matches ON DELETE
        // CASCADE ON UPDATE NO ACTION on bookId.
        val _foreignKeysSearchBookResults: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysSearchBookResults.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        val _indicesSearchBookResults: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSearchBookResults: TableInfo = TableInfo("search_book_results",
            _columnsSearchBookResults, _foreignKeysSearchBookResults, _indicesSearchBookResults)
        val _existingSearchBookResults: TableInfo = TableInfo.read(db, "search_book_results")
        if (!_infoSearchBookResults.equals(_existingSearchBookResults)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |search_book_results(dev.miralia.books.data.model.book.SearchBookResultEntity).
              | Expected:
              |""".trimMargin() + _infoSearchBookResults + """
              |
              | Found:
              |""".trimMargin() + _existingSearchBookResults)
        }
        val _columnsBookSuggestions: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsBookSuggestions.put("bookId", TableInfo.Column("bookId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes parentBookId the second column of the composite key; swapping positions
        // would no longer match PRIMARY KEY(bookId, parentBookId).
        _columnsBookSuggestions.put("parentBookId", TableInfo.Column("parentBookId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Two foreign keys to the same books table, one per column, both with cascade delete.
        val _foreignKeysBookSuggestions: HashSet<TableInfo.ForeignKey> = HashSet(2)
        _foreignKeysBookSuggestions.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        _foreignKeysBookSuggestions.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("parentBookId"), listOf("id")))
        val _indicesBookSuggestions: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBookSuggestions: TableInfo = TableInfo("book_suggestions", _columnsBookSuggestions,
            _foreignKeysBookSuggestions, _indicesBookSuggestions)
        val _existingBookSuggestions: TableInfo = TableInfo.read(db, "book_suggestions")
        if (!_infoBookSuggestions.equals(_existingBookSuggestions)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |book_suggestions(dev.miralia.books.data.model.book.BookSuggestionEntity).
              | Expected:
              |""".trimMargin() + _infoBookSuggestions + """
              |
              | Found:
              |""".trimMargin() + _existingBookSuggestions)
        }
        val _columnsReviews: HashMap<String, TableInfo.Column> = HashMap(9)
        _columnsReviews.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("bookId", TableInfo.Column("bookId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("body", TableInfo.Column("body", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("link", TableInfo.Column("link", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("rating", TableInfo.Column("rating", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("votes", TableInfo.Column("votes", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("spoilerFlag", TableInfo.Column("spoilerFlag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReviews.put("userImageLink", TableInfo.Column("userImageLink", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReviews: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysReviews.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        val _indicesReviews: HashSet<TableInfo.Index> = HashSet(1)
        // Index entries carry the name, the unique flag, the columns and their sort orders; false
        // here matches the plain CREATE INDEX for reviews.
        _indicesReviews.add(TableInfo.Index("index_reviews_bookId", false, listOf("bookId"),
            listOf("ASC")))
        val _infoReviews: TableInfo = TableInfo("reviews", _columnsReviews, _foreignKeysReviews,
            _indicesReviews)
        val _existingReviews: TableInfo = TableInfo.read(db, "reviews")
        if (!_infoReviews.equals(_existingReviews)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |reviews(dev.miralia.books.data.model.review.ReviewEntity).
              | Expected:
              |""".trimMargin() + _infoReviews + """
              |
              | Found:
              |""".trimMargin() + _existingReviews)
        }
        val _columnsRatings: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsRatings.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRatings.put("bookId", TableInfo.Column("bookId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRatings.put("averageRating", TableInfo.Column("averageRating", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRatings.put("textReviewsCount", TableInfo.Column("textReviewsCount", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRatings.put("ratingsCount", TableInfo.Column("ratingsCount", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRatings: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysRatings.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        val _indicesRatings: HashSet<TableInfo.Index> = HashSet(1)
        // true here matches the CREATE UNIQUE INDEX on ratings; if the file had a plain index
        // instead, ratings would fail validation.
        _indicesRatings.add(TableInfo.Index("index_ratings_bookId", true, listOf("bookId"),
            listOf("ASC")))
        val _infoRatings: TableInfo = TableInfo("ratings", _columnsRatings, _foreignKeysRatings,
            _indicesRatings)
        val _existingRatings: TableInfo = TableInfo.read(db, "ratings")
        if (!_infoRatings.equals(_existingRatings)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |ratings(dev.miralia.books.data.model.review.RatingEntity).
              | Expected:
              |""".trimMargin() + _infoRatings + """
              |
              | Found:
              |""".trimMargin() + _existingRatings)
        }
        val _columnsShelves: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsShelves.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelves.put("dateAdded", TableInfo.Column("dateAdded", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelves.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelves.put("isPendingSync", TableInfo.Column("isPendingSync", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsShelves.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelves.put("lastModifiedTimestamp", TableInfo.Column("lastModifiedTimestamp",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShelves: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShelves: HashSet<TableInfo.Index> = HashSet(0)
        val _infoShelves: TableInfo = TableInfo("shelves", _columnsShelves, _foreignKeysShelves,
            _indicesShelves)
        val _existingShelves: TableInfo = TableInfo.read(db, "shelves")
        if (!_infoShelves.equals(_existingShelves)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |shelves(dev.miralia.books.data.model.shelf.ShelfEntity).
              | Expected:
              |""".trimMargin() + _infoShelves + """
              |
              | Found:
              |""".trimMargin() + _existingShelves)
        }
        // Capacity 5 covers the two key columns plus the three sync columns.
        val _columnsShelfWithBook: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsShelfWithBook.put("bookId", TableInfo.Column("bookId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelfWithBook.put("shelfId", TableInfo.Column("shelfId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelfWithBook.put("isPendingSync", TableInfo.Column("isPendingSync", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsShelfWithBook.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShelfWithBook.put("lastModifiedTimestamp", TableInfo.Column("lastModifiedTimestamp",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShelfWithBook: HashSet<TableInfo.ForeignKey> = HashSet(2)
        _foreignKeysShelfWithBook.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        _foreignKeysShelfWithBook.add(TableInfo.ForeignKey("shelves", "CASCADE", "NO ACTION",
            listOf("shelfId"), listOf("id")))
        // Both single-column indices must be present with these exact names, because index names
        // are part of the comparison.
        val _indicesShelfWithBook: HashSet<TableInfo.Index> = HashSet(2)
        _indicesShelfWithBook.add(TableInfo.Index("index_shelf_with_book_shelfId", false,
            listOf("shelfId"), listOf("ASC")))
        _indicesShelfWithBook.add(TableInfo.Index("index_shelf_with_book_bookId", false,
            listOf("bookId"), listOf("ASC")))
        val _infoShelfWithBook: TableInfo = TableInfo("shelf_with_book", _columnsShelfWithBook,
            _foreignKeysShelfWithBook, _indicesShelfWithBook)
        val _existingShelfWithBook: TableInfo = TableInfo.read(db, "shelf_with_book")
        if (!_infoShelfWithBook.equals(_existingShelfWithBook)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |shelf_with_book(dev.miralia.books.data.model.shelf.ShelfWithBookEntity).
              | Expected:
              |""".trimMargin() + _infoShelfWithBook + """
              |
              | Found:
              |""".trimMargin() + _existingShelfWithBook)
        }
        val _columnsNotes: HashMap<String, TableInfo.Column> = HashMap(9)
        _columnsNotes.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("bookId", TableInfo.Column("bookId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("dateAdded", TableInfo.Column("dateAdded", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("page", TableInfo.Column("page", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isPendingSync", TableInfo.Column("isPendingSync", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("lastModifiedTimestamp", TableInfo.Column("lastModifiedTimestamp", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotes: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysNotes.add(TableInfo.ForeignKey("books", "CASCADE", "NO ACTION",
            listOf("bookId"), listOf("id")))
        val _indicesNotes: HashSet<TableInfo.Index> = HashSet(1)
        _indicesNotes.add(TableInfo.Index("index_notes_bookId", false, listOf("bookId"),
            listOf("ASC")))
        val _infoNotes: TableInfo = TableInfo("notes", _columnsNotes, _foreignKeysNotes,
            _indicesNotes)
        val _existingNotes: TableInfo = TableInfo.read(db, "notes")
        if (!_infoNotes.equals(_existingNotes)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |notes(dev.miralia.books.data.model.note.NoteEntity).
              | Expected:
              |""".trimMargin() + _infoNotes + """
              |
              | Found:
              |""".trimMargin() + _existingNotes)
        }
        // Reached only when all eight tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "14f4776f1ac2710dec7079462c169b47", "145112c4bf8de60c31e5b7dde78a4cbc")
    // The file name and the open callback come from config, so a null name in config gives a
    // database that exists only in memory.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The spec map is ignored because none of these migrations needs a spec. An upgrade to 10 needs
   * registered migrations that connect the stored version to 10, and a gap leaves no path for the
   * upgrade.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Room picks migrations by their start and end versions, not by their position in this list.
    _autoMigrations.add(Migration1To2())
    _autoMigrations.add(Migration2To3())
    _autoMigrations.add(Migration3To4())
    _autoMigrations.add(Migration4To5())
    _autoMigrations.add(Migration5To6())
    _autoMigrations.add(Migration6To7())
    _autoMigrations.add(Migration7To8())
    _autoMigrations.add(Migration8To9())
    _autoMigrations.add(Migration9To10())
    return _autoMigrations
  }

  /**
   * Empties every table while keeping the schema and version, then compacts the file.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM block on disk I/O.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All eight deletes share one transaction, so a failure in any of them rolls them all back.
      super.beginTransaction()
      // Foreign keys are checked only at commit, so the order of the deletes does not matter.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `books`")
      _db.execSQL("DELETE FROM `search_book_results`")
      _db.execSQL("DELETE FROM `book_suggestions`")
      _db.execSQL("DELETE FROM `reviews`")
      _db.execSQL("DELETE FROM `ratings`")
      _db.execSQL("DELETE FROM `shelves`")
      _db.execSQL("DELETE FROM `shelf_with_book`")
      _db.execSQL("DELETE FROM `notes`")
      // Skipped when a delete throws, and endTransaction then rolls back instead of committing.
      super.setTransactionSuccessful()
    } finally {
      // Runs even after an exception so the transaction is always closed before the cleanup steps.
      super.endTransaction()
      // Copies the write-ahead log back into the main database file so the deleted pages are no
      // longer held in the log; the query returns a cursor that must be closed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction that this method's endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns an empty set, matching getAutoMigrations, which uses no spec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _specsSet
  }

  /**
   * Maps each DAO type to an empty list, meaning none of them needs a type converter supplied when
   * the database is built.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(BookDao2::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(SearchBookResultDao::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(BookSuggestionDao::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(NoteDao::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(ShelfDao2::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(ShelfDao::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(ReviewDao::class.java, emptyList<Class<out Any>>())
    _typeConvertersMap.put(RatingDao::class.java, emptyList<Class<out Any>>())
    return _typeConvertersMap
  }

  /**
   * Like the other DAO accessors below, this returns the single lazily built instance held in the
   * matching field.
   */
  public override fun bookDao2(): BookDao2 = _bookDao.value as BookDao2

  public override fun searchBookResultDao(): SearchBookResultDao = _searchBookResultDao.value as
      SearchBookResultDao

  public override fun bookSuggestionDao(): BookSuggestionDao = _bookSuggestionDao.value as
      BookSuggestionDao

  public override fun noteDao(): NoteDao = _noteDao.value as NoteDao

  public override fun ratingDao(): RatingDao = _ratingDao.value as RatingDao

  public override fun reviewDao(): ReviewDao = _reviewDao.value as ReviewDao

  /**
   * Returns the ShelfDaoImpl, which is separate from the object that shelfDao2() returns.
   */
  public override fun shelfDao(): ShelfDao = _shelfDao.value as ShelfDao
}
