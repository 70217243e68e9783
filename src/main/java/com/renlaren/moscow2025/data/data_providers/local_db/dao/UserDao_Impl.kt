/*
 * Implements UserDao on a RoomDatabase. Both reads prepare the same LIMIT 1 query and hand the
 * statement to readUser, which maps the first row to a UserEntity or gives null, and observeUser
 * re-runs it whenever the users table changes. upsert goes through one adapter whose insert and
 * update statements share bindUser, so parameter numbers there must match the column order in both
 * SQL strings.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.renlaren.moscow2025.data.data_providers.local_db.entities.UserEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfUserEntity: EntityUpsertAdapter<UserEntity>
  init {
    this.__db = __db
    // The adapter runs the insert first and falls back to the update when the insert hits a
    // unique-key conflict.
    this.__upsertAdapterOfUserEntity = EntityUpsertAdapter<UserEntity>(object : EntityInsertAdapter<UserEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `users` (`id`,`email`,`first_name`,`last_name`,`display_name`,`avatar_url`,`phone`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        bindUser(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<UserEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `users` SET `id` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`display_name` = ?,`avatar_url` = ?,`phone` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        bindUser(statement, entity)
        // The eighth parameter fills the WHERE clause with the same id, so the row matched is the
        // one whose id equals the entity's.
        statement.bindText(8, entity.id)
      }
    })
  }

  private fun bindUser(statement: SQLiteStatement, entity: UserEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.email)
    val _columns: List<String?> = listOf(entity.firstName, entity.lastName, entity.displayName, entity.avatarUrl, entity.phone)
    _columns.forEachIndexed { _index, _value ->
      if (_value == null) {
        // Nullable columns are numbered from 3: firstName at list index 0 binds to 3 and phone at
        // index 4 binds to 7.
        statement.bindNull(_index + 3)
      } else {
        statement.bindText(_index + 3, _value)
      }
    }
  }

  private fun readUser(_stmt: SQLiteStatement): UserEntity? {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
    val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
    val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
    val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
    val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
    val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
    // Column indexes are resolved before stepping, so a missing column throws even on an empty
    // table, while no row returns null.
    if (!_stmt.step()) return null
    val _text: (Int) -> String? = { if (_stmt.isNull(it)) null else _stmt.getText(it) }
    return UserEntity(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfEmail), _text(_columnIndexOfFirstName), _text(_columnIndexOfLastName), _text(_columnIndexOfDisplayName), _text(_columnIndexOfAvatarUrl), _text(_columnIndexOfPhone))
  }

  public override fun observeUser(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM users LIMIT 1"
    // Not run in a transaction; changes to the users table named here trigger each re-query.
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readUser(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUser(): UserEntity? {
    val _sql: String = "SELECT * FROM users LIMIT 1"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readUser(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writer connection inside a transaction.
   */
  public override suspend fun upsert(user: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserEntity.upsert(_connection, user)
  }

  public override suspend fun clear(): Unit {
    val _sql: String = "DELETE FROM users"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // DELETE yields no rows, so the step result is ignored, and an empty table is not an
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because the entity's columns need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
