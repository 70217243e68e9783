/*
 * Carries out the users cleanup against a RoomDatabase. cleanUp wraps the interface's default body
 * in a suspending transaction, and that body reaches cleanUpUsers, which prepares, steps and
 * closes one DELETE statement.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class CleanUpDao_Impl(
  __db: RoomDatabase,
) : CleanUpDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Calling super runs the interface default, so cleanUpUsers executes inside this transaction.
   */
  override suspend fun cleanUp(): Unit = performInTransactionSuspending(__db, connection@ {
    super@CleanUpDao_Impl.cleanUp()
  })

  override suspend fun cleanUpUsers() {
    val _sql: String = "DELETE FROM users"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
