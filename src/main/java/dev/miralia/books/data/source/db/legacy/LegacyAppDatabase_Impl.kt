/*
 * Implements the legacy Room database behind four tables: books, states, groups and bookGroup.
 * createOpenHelper supplies RoomOpenHelper with callbacks that create, drop, validate and open
 * these tables, along with schema version 11 and two hash strings. RoomOpenHelper compares the
 * version and hashes with what the file stores to pick between creating the tables, migrating them
 * or validating them. onOpen records the database and starts invalidation tracking so DAO queries
 * can observe the tables. clearAllTables empties the same four tables in one transaction and then
 * compacts the file, while bookDao hands out one lazily built LegacyDaoImpl.
 */
package dev.miralia.books.data.source.db.legacy

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import lb.LegacyDao
import lb.LegacyDaoImpl

@Suppress("ClassName")
internal class LegacyAppDatabase_Impl : LegacyAppDatabase() {
  /**
   * Built on the first bookDao() call and reused afterwards. Kotlin's lazy defaults to
   * synchronized mode, so concurrent first calls still share a single LegacyDaoImpl.
   */
  private val daoLazy: Lazy<LegacyDao> = lazy {
    LegacyDaoImpl(this@LegacyAppDatabase_Impl)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(11) declares the schema version; RoomOpenHelper weighs it together with the two
    // hash strings at the end of this call to decide whether to create, migrate or only validate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(11) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every column is nullable with no default, and no table has a foreign key or index;
        // onValidateSchema expects exactly these definitions, so a change here without a matching
        // change there fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `isbn13` TEXT, `isbn10` TEXT, `title` TEXT, `binding` TEXT, `description` TEXT, `numberOfPages` TEXT, `publisher` TEXT, `publicationDate` INTEGER, `reviewsFetchedDate` INTEGER, `offersFetchedDate` INTEGER, `grRating` REAL, `grRatingsCount` INTEGER, `subject` TEXT, `created` INTEGER, `stateId` INTEGER, `userRating` INTEGER, `authors` TEXT, `lentToName` TEXT, `lentToUri` TEXT, `familyName` TEXT, `thumbnailSmall` TEXT, `thumbnailLarge` TEXT, `amazonBookId` INTEGER, `grBookId` INTEGER, `googleBookId` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `favorite` INTEGER, `haveRead` INTEGER, `readingNow` INTEGER, `iOwn` INTEGER, `toBuy` INTEGER, `toRead` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER, `bookId` INTEGER)")
        // Room's bookkeeping table holds one row, id 42, storing the identity hash; later opens
        // read it back to detect a schema change, so the stored string must equal the first hash
        // handed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a2a94016de44b9465d1f3c955b3f6ea')")
      }

      // Drops the same four tables RoomOpenHelper created, used when an upgrade rebuilds the
      // schema instead of migrating it, and then tells each registered callback that the stored
      // data was destroyed.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `books`")
        db.execSQL("DROP TABLE IF EXISTS `states`")
        db.execSQL("DROP TABLE IF EXISTS `groups`")
        db.execSQL("DROP TABLE IF EXISTS `bookGroup`")
        // mCallbacks is nullable, so with no callbacks registered nothing is notified; each
        // non-null list is walked in index order.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            val _callback = mCallbacks!![_i]
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            val _callback = mCallbacks!![_i]
            _callback.onCreate(db)
          }
        }
      }

      // Storing mDatabase and initialising the invalidation tracker come before the callbacks so
      // that any query a callback runs sees a usable, tracked database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            val _callback = mCallbacks!![_i]
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // After migrations run, removes the content-sync triggers Room keeps for FTS tables; this
      // schema has no shadow tables, as createInvalidationTracker shows.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Checks books, states, groups and bookGroup in that order. For each table it builds the
      // expected TableInfo, reads the actual one with TableInfo.read and returns a failing result
      // on the first mismatch, so later tables go unchecked once one differs.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 26 matches the 26 columns declared for books, as 8, 2 and 3 match the
        // other tables.
        val _columnsBooks: MutableMap<String, TableInfo.Column> = HashMap(26)
        // _id is the only column with primary-key position 1; every other column has 0, and none
        // is marked NOT NULL or has a default, matching the CREATE TABLE statement above.
        _columnsBooks.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("isbn13", TableInfo.Column("isbn13", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("isbn10", TableInfo.Column("isbn10", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("binding", TableInfo.Column("binding", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("numberOfPages", TableInfo.Column("numberOfPages", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("publisher", TableInfo.Column("publisher", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("publicationDate", TableInfo.Column("publicationDate", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("reviewsFetchedDate", TableInfo.Column("reviewsFetchedDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("offersFetchedDate", TableInfo.Column("offersFetchedDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("grRating", TableInfo.Column("grRating", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("grRatingsCount", TableInfo.Column("grRatingsCount", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("created", TableInfo.Column("created", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("stateId", TableInfo.Column("stateId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("userRating", TableInfo.Column("userRating", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("authors", TableInfo.Column("authors", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("lentToName", TableInfo.Column("lentToName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("lentToUri", TableInfo.Column("lentToUri", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("familyName", TableInfo.Column("familyName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("thumbnailSmall", TableInfo.Column("thumbnailSmall", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("thumbnailLarge", TableInfo.Column("thumbnailLarge", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("amazonBookId", TableInfo.Column("amazonBookId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("grBookId", TableInfo.Column("grBookId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBooks.put("googleBookId", TableInfo.Column("googleBookId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because the expected books table declares no foreign keys and no
        // indices, mirroring createAllTables.
        val _foreignKeysBooks: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBooks: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoBooks: TableInfo = TableInfo("books", _columnsBooks, _foreignKeysBooks,
            _indicesBooks)
        val _existingBooks: TableInfo = TableInfo.read(db, "books")
        if (!_infoBooks.equals(_existingBooks)) {
          // The message names the table and its entity class, then Expected and Found
          // descriptions, for example "books(...LegacyBookEntity). Expected: <info> Found:
          // <info>"; trimMargin drops everything up to each leading | marker.
          return RoomOpenHelper.ValidationResult(false, """
              |books(dev.miralia.books.data.model.legacy.LegacyBookEntity).
              | Expected:
              |""".trimMargin() + _infoBooks + """
              |
              | Found:
              |""".trimMargin() + _existingBooks)
        }
        // The states table repeats the pattern: an integer _id key plus integer columns, all
        // nullable.
        val _columnsStates: MutableMap<String, TableInfo.Column> = HashMap(8)
        _columnsStates.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("bookId", TableInfo.Column("bookId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("favorite", TableInfo.Column("favorite", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("haveRead", TableInfo.Column("haveRead", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("readingNow", TableInfo.Column("readingNow", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("iOwn", TableInfo.Column("iOwn", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("toBuy", TableInfo.Column("toBuy", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("toRead", TableInfo.Column("toRead", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStates: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStates: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoStates: TableInfo = TableInfo("states", _columnsStates, _foreignKeysStates,
            _indicesStates)
        val _existingStates: TableInfo = TableInfo.read(db, "states")
        if (!_infoStates.equals(_existingStates)) {
          return RoomOpenHelper.ValidationResult(false, """
              |states(dev.miralia.books.data.model.legacy.LegacyStateEntity).
              | Expected:
              |""".trimMargin() + _infoStates + """
              |
              | Found:
              |""".trimMargin() + _existingStates)
        }
        // groups holds only _id and a text name, and is checked against LegacyShelfEntity.
        val _columnsGroups: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsGroups.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroups: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGroups: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoGroups: TableInfo = TableInfo("groups", _columnsGroups, _foreignKeysGroups,
            _indicesGroups)
        val _existingGroups: TableInfo = TableInfo.read(db, "groups")
        if (!_infoGroups.equals(_existingGroups)) {
          return RoomOpenHelper.ValidationResult(false, """
              |groups(dev.miralia.books.data.model.legacy.LegacyShelfEntity).
              | Expected:
              |""".trimMargin() + _infoGroups + """
              |
              | Found:
              |""".trimMargin() + _existingGroups)
        }
        // bookGroup links groupId to bookId with no foreign keys, so validation does not require
        // either id to exist in the other tables.
        val _columnsBookGroup: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsBookGroup.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookGroup.put("groupId", TableInfo.Column("groupId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookGroup.put("bookId", TableInfo.Column("bookId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookGroup: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBookGroup: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoBookGroup: TableInfo = TableInfo("bookGroup", _columnsBookGroup,
            _foreignKeysBookGroup, _indicesBookGroup)
        val _existingBookGroup: TableInfo = TableInfo.read(db, "bookGroup")
        if (!_infoBookGroup.equals(_existingBookGroup)) {
          return RoomOpenHelper.ValidationResult(false, """
              |bookGroup(dev.miralia.books.data.model.legacy.LegacyGroupShelfBookEntity).
              | Expected:
              |""".trimMargin() + _infoBookGroup + """
              |
              | Found:
              |""".trimMargin() + _existingBookGroup)
        }
        // Reached only when all four tables matched their expected descriptions.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8a2a94016de44b9465d1f3c955b3f6ea", "7504c61b7ded41d79d3232bdfa4ad53b")
    // Names the database file from config.name and attaches the callback; the factory's helper
    // invokes the callback when the database is first opened, not here.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches the four tables with empty shadow-table and view maps, so observers hear about direct
   * changes to these tables only.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "books", "states", "groups",
        "bookGroup")
  }

  /**
   * Must not run on the main thread. It deletes rows rather than dropping tables, so the schema
   * survives, and the transaction makes the four deletes all-or-nothing.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `books`")
      _db.execSQL("DELETE FROM `states`")
      _db.execSQL("DELETE FROM `groups`")
      _db.execSQL("DELETE FROM `bookGroup`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // These steps run in finally, even when a delete throws. The full WAL checkpoint writes
      // logged pages back to the main file. VACUUM, which SQLite rejects inside a transaction,
      // runs only when no outer transaction is still open, and it then shrinks the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps LegacyDao to an empty list, meaning it needs no type converter classes; Room checks this
   * map against the converters supplied to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(LegacyDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns a fresh empty list, so any version upgrade depends on Migration objects or fallback
   * settings given to the builder.
   */
  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * An empty set: there are no auto-migrations here, so no spec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Every call returns the same instance held by daoLazy.
   */
  public override fun bookDao(): LegacyDao = daoLazy.value
}
