/*
 * Implements AppDatabase for Room: it defines the SQL for the users, resumes and resume_history
 * tables, checks an existing file against that layout on open, and hands out DAO instances. Room
 * opens the file through the delegate from createOpenDelegate, which creates the tables on a fresh
 * file, starts the invalidation tracker on each open and compares the live tables with the
 * expected ones. The same three table names are repeated in the create, drop, validate, tracker
 * and clear code, so a new table must be added to each of them. Each DAO is built lazily against
 * this instance and then reused.
 */
package com.renlaren.moscow2025.data.data_providers.local_db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.renlaren.moscow2025.data.data_providers.local_db.dao.CleanUpDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.CleanUpDao_Impl
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeDao_Impl
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeHistoryDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeHistoryDao_Impl
import com.renlaren.moscow2025.data.data_providers.local_db.dao.UserDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.UserDao_Impl
import kotlin.reflect.KClass

/**
 * The DAO getters at the end are the app-facing entry points; the protected overrides are hooks
 * that RoomDatabase calls while it sets itself up.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so simultaneous first calls to userDao() still build a
   * single UserDao_Impl bound to this database.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  /**
   * Same lazy, single-instance pattern as the user DAO.
   */
  private val _cleanUpDao: Lazy<CleanUpDao> = lazy {
    CleanUpDao_Impl(this)
  }

  private val _resumeDao: Lazy<ResumeDao> = lazy {
    ResumeDao_Impl(this)
  }

  private val _resumeHistoryDao: Lazy<ResumeHistoryDao> = lazy {
    ResumeHistoryDao_Impl(this)
  }

  /**
   * Room uses the returned delegate each time it opens the database file, to create, drop, migrate
   * and validate tables.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 here matches the @Database version. The first string is the same value written
    // into room_master_table below, and Room compares the stored value with it on open to detect a
    // changed schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "aac4b458e39f7bddd2a666a7b0645eb7", "27ac69632737416451beda690b6f087e") {
      // Runs only when the file is new. IF NOT EXISTS keeps a repeated run from failing on tables
      // that are already there.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `display_name` TEXT, `avatar_url` TEXT, `phone` TEXT, PRIMARY KEY(`id`))")
        // from_salary and to_salary are the only nullable columns and are stored as REAL; every
        // other column is NOT NULL TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `resumes` (`id` TEXT NOT NULL, `experience_type` TEXT NOT NULL, `about_me` TEXT NOT NULL, `key_skills` TEXT NOT NULL, `position` TEXT NOT NULL, `from_salary` REAL, `to_salary` REAL, `recommended_skills` TEXT NOT NULL, `city` TEXT NOT NULL, `experience` TEXT NOT NULL, `education` TEXT NOT NULL, `projects` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The primary key is resume_id alone, so this table holds at most one row per resume id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `resume_history` (`resume_id` TEXT NOT NULL, `experience_type` TEXT NOT NULL, `about_me` TEXT NOT NULL, `key_skills` TEXT NOT NULL, `position` TEXT NOT NULL, `from_salary` REAL, `to_salary` REAL, `recommended_skills` TEXT NOT NULL, `city` TEXT NOT NULL, `experience` TEXT NOT NULL, `education` TEXT NOT NULL, `projects` TEXT NOT NULL, PRIMARY KEY(`resume_id`))")
        // room_master_table stores the schema hash. INSERT OR REPLACE on a fixed id keeps it to a
        // single row that is overwritten rather than duplicated.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aac4b458e39f7bddd2a666a7b0645eb7')")
      }

      // Room calls this when it discards data instead of migrating. It removes the three data
      // tables but leaves room_master_table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `resumes`")
        connection.execSQL("DROP TABLE IF EXISTS `resume_history`")
      }

      // No extra setup is needed after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Without this call, the invalidation tracker would not watch this connection and observable
      // queries would not refresh after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step, so that full-text sync triggers cannot interfere with
      // table changes.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in turn (users, resumes, resume_history) and returns on the first
      // mismatch, so only one table is reported per failure.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUsers: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Arguments are the column name, its type affinity, NOT NULL, its position in the primary
        // key (1 means the first key column, 0 means not part of the key), the default value and
        // the origin. For example, id is TEXT, NOT NULL and the sole key column.
        _columnsUsers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // Reads the real layout from the open connection. The check is plain equality, so an extra
        // or missing column, a changed type or a changed nullability all fail it.
        val _existingUsers: TableInfo = TableInfo.read(connection, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          // The message shows both the expected and the found layout, so the differing column can
          // be read straight from the error.
          return RoomOpenDelegate.ValidationResult(false, "users(com.renlaren.moscow2025.data.data_providers.local_db.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers)
        }
        // Same check for resumes: id is the single key column and only the two salary columns may
        // be null.
        val _columnsResumes: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsResumes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("experience_type", TableInfo.Column("experience_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("about_me", TableInfo.Column("about_me", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("key_skills", TableInfo.Column("key_skills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("position", TableInfo.Column("position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("from_salary", TableInfo.Column("from_salary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("to_salary", TableInfo.Column("to_salary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("recommended_skills", TableInfo.Column("recommended_skills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("experience", TableInfo.Column("experience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("education", TableInfo.Column("education", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumes.put("projects", TableInfo.Column("projects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResumes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResumes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResumes: TableInfo = TableInfo("resumes", _columnsResumes, _foreignKeysResumes, _indicesResumes)
        val _existingResumes: TableInfo = TableInfo.read(connection, "resumes")
        if (!_infoResumes.equals(_existingResumes)) {
          return RoomOpenDelegate.ValidationResult(false, "resumes(com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity).\n"
                  + " Expected:\n" + _infoResumes + "\n"
                  + " Found:\n" + _existingResumes)
        }
        // Same check for resume_history, with resume_id as its key column in place of id.
        val _columnsResumeHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsResumeHistory.put("resume_id", TableInfo.Column("resume_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("experience_type", TableInfo.Column("experience_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("about_me", TableInfo.Column("about_me", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("key_skills", TableInfo.Column("key_skills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("position", TableInfo.Column("position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("from_salary", TableInfo.Column("from_salary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("to_salary", TableInfo.Column("to_salary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("recommended_skills", TableInfo.Column("recommended_skills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("experience", TableInfo.Column("experience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("education", TableInfo.Column("education", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResumeHistory.put("projects", TableInfo.Column("projects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResumeHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResumeHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResumeHistory: TableInfo = TableInfo("resume_history", _columnsResumeHistory, _foreignKeysResumeHistory, _indicesResumeHistory)
        val _existingResumeHistory: TableInfo = TableInfo.read(connection, "resume_history")
        if (!_infoResumeHistory.equals(_existingResumeHistory)) {
          return RoomOpenDelegate.ValidationResult(false, "resume_history(com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity).\n"
                  + " Expected:\n" + _infoResumeHistory + "\n"
                  + " Found:\n" + _existingResumeHistory)
        }
        // Reached only when all three tables matched exactly.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No full-text shadow tables and no views exist, so both maps stay empty. Writes to any of the
   * three named tables notify observers of queries that read them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "resumes", "resume_history")
  }

  /**
   * The first argument says there are no foreign keys, which matches the empty foreign-key sets in
   * validation, so the tables can be emptied in any order.
   */
  public override fun clearAllTables() {
    super.performClear(false, "users", "resumes", "resume_history")
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs, so that Room can
   * check that they were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CleanUpDao::class, CleanUpDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResumeDao::class, ResumeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResumeHistoryDao::class, ResumeHistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs exist, because the schema has only ever had version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so moving to a new version needs a migration supplied when the database
   * is built, or a destructive fallback.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built instance, so repeated calls give the same object.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun cleanUpDao(): CleanUpDao = _cleanUpDao.value

  public override fun resumeDao(): ResumeDao = _resumeDao.value

  public override fun resumeHistoryDao(): ResumeHistoryDao = _resumeHistoryDao.value
}
