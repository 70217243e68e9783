/*
 * Stores resume history rows in the resume_history table through the RoomDatabase passed to the
 * constructor, which every method uses. Writes go through one upsert adapter, which pairs an
 * INSERT with an UPDATE keyed on resume_id. Reads come back as a PagingSource that fetches the
 * table one limit/offset page at a time and turns each row into a ResumeHistoryEntity. clearAll
 * deletes every row, and the paging source is tied to the same table name so it can react when
 * rows change.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class ResumeHistoryDao_Impl(
  __db: RoomDatabase,
) : ResumeHistoryDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsertAll call. It holds both the insert and the update
   * statement logic.
   */
  private val __upsertAdapterOfResumeHistoryEntity: EntityUpsertAdapter<ResumeHistoryEntity>
  init {
    this.__db = __db
    // Room's upsert adapter tries the INSERT first. It falls back to the UPDATE for an entity only
    // when the insert fails on a unique-constraint conflict.
    this.__upsertAdapterOfResumeHistoryEntity = EntityUpsertAdapter<ResumeHistoryEntity>(object :
        EntityInsertAdapter<ResumeHistoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `resume_history` (`resume_id`,`experience_type`,`about_me`,`key_skills`,`position`,`from_salary`,`to_salary`,`recommended_skills`,`city`,`experience`,`education`,`projects`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1–12 follow the column order in createQuery exactly. Reordering
      // either side would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ResumeHistoryEntity) {
        statement.bindText(1, entity.resumeId)
        statement.bindText(2, entity.experienceType)
        statement.bindText(3, entity.aboutMe)
        statement.bindText(4, entity.keySkills)
        statement.bindText(5, entity.position)
        val _tmpFromSalary: Float? = entity.fromSalary
        // A null salary is stored as SQL NULL. A present Float is widened to Double because
        // bindDouble is the only real-number binder, so 1500.5f is stored as 1500.5.
        if (_tmpFromSalary == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpFromSalary.toDouble())
        }
        val _tmpToSalary: Float? = entity.toSalary
        if (_tmpToSalary == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpToSalary.toDouble())
        }
        statement.bindText(8, entity.recommendedSkills)
        statement.bindText(9, entity.city)
        statement.bindText(10, entity.experience)
        statement.bindText(11, entity.education)
        statement.bindText(12, entity.projects)
      }
    }, object : EntityDeleteOrUpdateAdapter<ResumeHistoryEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `resume_history` SET `resume_id` = ?,`experience_type` = ?,`about_me` = ?,`key_skills` = ?,`position` = ?,`from_salary` = ?,`to_salary` = ?,`recommended_skills` = ?,`city` = ?,`experience` = ?,`education` = ?,`projects` = ? WHERE `resume_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ResumeHistoryEntity) {
        statement.bindText(1, entity.resumeId)
        statement.bindText(2, entity.experienceType)
        statement.bindText(3, entity.aboutMe)
        statement.bindText(4, entity.keySkills)
        statement.bindText(5, entity.position)
        val _tmpFromSalary: Float? = entity.fromSalary
        if (_tmpFromSalary == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpFromSalary.toDouble())
        }
        val _tmpToSalary: Float? = entity.toSalary
        if (_tmpToSalary == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpToSalary.toDouble())
        }
        statement.bindText(8, entity.recommendedSkills)
        statement.bindText(9, entity.city)
        statement.bindText(10, entity.experience)
        statement.bindText(11, entity.education)
        statement.bindText(12, entity.projects)
        // Position 13 fills the WHERE clause, so the update targets the row whose resume_id equals
        // the entity's own id, which is the row the failed insert collided with.
        statement.bindText(13, entity.resumeId)
      }
    })
  }

  /**
   * The flags mean not read-only and inside a transaction, so the whole list is written
   * atomically. If one entity fails, earlier writes roll back; an empty list writes nothing.
   */
  public override suspend fun upsertAll(data: List<ResumeHistoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfResumeHistoryEntity.upsert(_connection, data)
  }

  public override fun getPaginatedData(): PagingSource<Int, ResumeHistoryEntity> {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them rather than
    // sorted by any column.
    val _sql: String = "SELECT * FROM resume_history"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // The paging source watches resume_history and invalidates itself when that table changes. The
    // pager then reloads from a fresh source.
    return object : LimitOffsetPagingSource<ResumeHistoryEntity>(_rawQuery, __db, "resume_history") {
      // Runs once per page on a read-only connection without a transaction. limitOffsetQuery is
      // the base query wrapped with LIMIT and OFFSET.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ResumeHistoryEntity> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binds the page size and offset arguments that the wrapped query adds.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Column indexes are looked up by name once per page, not once per row. A missing column
          // throws before any row is read.
          val _columnIndexOfResumeId: Int = getColumnIndexOrThrow(_stmt, "resume_id")
          val _columnIndexOfExperienceType: Int = getColumnIndexOrThrow(_stmt, "experience_type")
          val _columnIndexOfAboutMe: Int = getColumnIndexOrThrow(_stmt, "about_me")
          val _columnIndexOfKeySkills: Int = getColumnIndexOrThrow(_stmt, "key_skills")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfFromSalary: Int = getColumnIndexOrThrow(_stmt, "from_salary")
          val _columnIndexOfToSalary: Int = getColumnIndexOrThrow(_stmt, "to_salary")
          val _columnIndexOfRecommendedSkills: Int = getColumnIndexOrThrow(_stmt,
              "recommended_skills")
          val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
          val _columnIndexOfExperience: Int = getColumnIndexOrThrow(_stmt, "experience")
          val _columnIndexOfEducation: Int = getColumnIndexOrThrow(_stmt, "education")
          val _columnIndexOfProjects: Int = getColumnIndexOrThrow(_stmt, "projects")
          val _result: MutableList<ResumeHistoryEntity> = mutableListOf()
          // step() returns false after the last row, so a page past the end of the table yields an
          // empty list.
          while (_stmt.step()) {
            val _item: ResumeHistoryEntity
            val _tmpResumeId: String
            _tmpResumeId = _stmt.getText(_columnIndexOfResumeId)
            val _tmpExperienceType: String
            _tmpExperienceType = _stmt.getText(_columnIndexOfExperienceType)
            val _tmpAboutMe: String
            _tmpAboutMe = _stmt.getText(_columnIndexOfAboutMe)
            val _tmpKeySkills: String
            _tmpKeySkills = _stmt.getText(_columnIndexOfKeySkills)
            val _tmpPosition: String
            _tmpPosition = _stmt.getText(_columnIndexOfPosition)
            val _tmpFromSalary: Float?
            if (_stmt.isNull(_columnIndexOfFromSalary)) {
              _tmpFromSalary = null
            } else {
              // The stored double is narrowed back to Float, so values that need more precision
              // than Float holds come back rounded.
              _tmpFromSalary = _stmt.getDouble(_columnIndexOfFromSalary).toFloat()
            }
            val _tmpToSalary: Float?
            if (_stmt.isNull(_columnIndexOfToSalary)) {
              _tmpToSalary = null
            } else {
              _tmpToSalary = _stmt.getDouble(_columnIndexOfToSalary).toFloat()
            }
            val _tmpRecommendedSkills: String
            _tmpRecommendedSkills = _stmt.getText(_columnIndexOfRecommendedSkills)
            val _tmpCity: String
            _tmpCity = _stmt.getText(_columnIndexOfCity)
            val _tmpExperience: String
            _tmpExperience = _stmt.getText(_columnIndexOfExperience)
            val _tmpEducation: String
            _tmpEducation = _stmt.getText(_columnIndexOfEducation)
            val _tmpProjects: String
            _tmpProjects = _stmt.getText(_columnIndexOfProjects)
            _item =
                ResumeHistoryEntity(_tmpResumeId,_tmpExperienceType,_tmpAboutMe,_tmpKeySkills,_tmpPosition,_tmpFromSalary,_tmpToSalary,_tmpRecommendedSkills,_tmpCity,_tmpExperience,_tmpEducation,_tmpProjects)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Runs in a writable transaction, and a single step() executes the DELETE. An active paging
   * source sees the table change and invalidates.
   */
  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM resume_history"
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
    /**
     * Returns an empty list because every stored field is a String or a Float?, which SQLite binds
     * directly without type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
