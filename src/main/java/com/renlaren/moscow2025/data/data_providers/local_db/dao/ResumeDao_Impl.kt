/*
 * Implements the resume queries on a RoomDatabase by preparing SQLite statements directly. Writes
 * (upsertAll, clearAll, deleteWithId) run on a writable connection inside a transaction. Reads map
 * each row through the same twelve-column layout into ResumeEntity and turn NULL salaries into
 * null. getById returns a Flow that re-queries when the resumes table changes, and
 * getPaginatedData loads one LIMIT/OFFSET page at a time. The column order of the insert and
 * update bindings, the column names read back and ResumeEntity's constructor order must stay in
 * step.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ResumeDao_Impl(
  __db: RoomDatabase,
) : ResumeDao {
  /**
   * Database whose connections every method here borrows, through performSuspending, createFlow or
   * the paging source.
   */
  private val __db: RoomDatabase

  /**
   * Pairs an insert adapter with an update adapter: Room's upsert tries the INSERT and, when the
   * id already exists as a key, runs the UPDATE instead, so re-sending a resume replaces its row.
   */
  private val __upsertAdapterOfResumeEntity: EntityUpsertAdapter<ResumeEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfResumeEntity = EntityUpsertAdapter<ResumeEntity>(object : EntityInsertAdapter<ResumeEntity>() {
      // The twelve placeholders fill the listed columns in order and match bind indices 1 to 12
      // below, so a new column must be added to the query and to bind together.
      protected override fun createQuery(): String =
          "INSERT INTO `resumes` (`id`,`experience_type`,`about_me`,`key_skills`,`position`,`from_salary`,`to_salary`,`recommended_skills`,`city`,`experience`,`education`,`projects`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ResumeEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.experienceType)
        statement.bindText(3, entity.aboutMe)
        statement.bindText(4, entity.keySkills)
        statement.bindText(5, entity.position)
        // A null salary is bound as SQL NULL; otherwise the Float widens to Double for storage,
        // e.g. 1500.5f binds as 1500.5.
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
      }
    }, object : EntityDeleteOrUpdateAdapter<ResumeEntity>() {
      // The thirteenth placeholder is the WHERE key, so the row is found by id and that same id is
      // written back unchanged.
      protected override fun createQuery(): String =
          "UPDATE `resumes` SET `id` = ?,`experience_type` = ?,`about_me` = ?,`key_skills` = ?,`position` = ?,`from_salary` = ?,`to_salary` = ?,`recommended_skills` = ?,`city` = ?,`experience` = ?,`education` = ?,`projects` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ResumeEntity) {
        statement.bindText(1, entity.id)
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
        // Binds index 13, the WHERE id; left unbound it would be NULL and the update would match
        // no row.
        statement.bindText(13, entity.id)
      }
    })
  }

  /**
   * Writes the whole list on one writable connection inside a transaction, so an exception partway
   * rolls back the rows written earlier in that call; an empty list writes nothing.
   */
  public override suspend fun upsertAll(`data`: List<ResumeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfResumeEntity.upsert(_connection, data)
    Unit
  }

  /**
   * LimitOffsetPagingSource wraps the base query with LIMIT and OFFSET for each page and watches
   * the resumes table, so any write there invalidates the source and paging reloads; e.g. a page
   * of 20 at offset 40 maps rows 41 to 60.
   */
  public override fun getPaginatedData(): PagingSource<Int, ResumeEntity> {
    val _sql: String = "SELECT * FROM resumes"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<ResumeEntity>(_rawQuery, __db, "resumes") {
      // Maps one page's rows on a read-only connection outside a transaction.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<ResumeEntity> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Applies the bind arguments attached to the page query before the first step.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ResumeEntity> = mutableListOf()
        try {
          // Indices come from the result's column names and are looked up once per page, so a
          // renamed or missing column throws instead of silently reading another field.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExperienceType: Int = getColumnIndexOrThrow(_stmt, "experience_type")
          val _columnIndexOfAboutMe: Int = getColumnIndexOrThrow(_stmt, "about_me")
          val _columnIndexOfKeySkills: Int = getColumnIndexOrThrow(_stmt, "key_skills")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfFromSalary: Int = getColumnIndexOrThrow(_stmt, "from_salary")
          val _columnIndexOfToSalary: Int = getColumnIndexOrThrow(_stmt, "to_salary")
          val _columnIndexOfRecommendedSkills: Int = getColumnIndexOrThrow(_stmt, "recommended_skills")
          val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
          val _columnIndexOfExperience: Int = getColumnIndexOrThrow(_stmt, "experience")
          val _columnIndexOfEducation: Int = getColumnIndexOrThrow(_stmt, "education")
          val _columnIndexOfProjects: Int = getColumnIndexOrThrow(_stmt, "projects")
          // Each step advances one row and returns false after the page's last row, which ends the
          // loop.
          while (_stmt.step()) {
            val _tmpId: String
            // Text columns are read as non-null Strings; only the two salary columns are checked
            // for NULL.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpExperienceType: String
            _tmpExperienceType = _stmt.getText(_columnIndexOfExperienceType)
            val _tmpAboutMe: String
            _tmpAboutMe = _stmt.getText(_columnIndexOfAboutMe)
            val _tmpKeySkills: String
            _tmpKeySkills = _stmt.getText(_columnIndexOfKeySkills)
            val _tmpPosition: String
            _tmpPosition = _stmt.getText(_columnIndexOfPosition)
            // isNull comes first because getDouble would read a NULL as 0.0 and turn a missing
            // salary into zero; stored values narrow back, e.g. 1500.5 returns 1500.5f.
            val _tmpFromSalary: Float?
            if (_stmt.isNull(_columnIndexOfFromSalary)) {
              _tmpFromSalary = null
            } else {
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
            // Arguments are positional, so they must follow ResumeEntity's constructor order.
            val _item: ResumeEntity = ResumeEntity(_tmpId,_tmpExperienceType,_tmpAboutMe,_tmpKeySkills,_tmpPosition,_tmpFromSalary,_tmpToSalary,_tmpRecommendedSkills,_tmpCity,_tmpExperience,_tmpEducation,_tmpProjects)
            _result.add(_item)
          }
        } finally {
          // Closes the statement even when a lookup or read throws, before the error leaves the
          // page load.
          _stmt.close()
        }
        return@performSuspending _result
      }
    }
  }

  /**
   * createFlow runs this block when collected and again after each change to the listed resumes
   * table, emitting the fresh result; the false argument keeps the read outside a transaction.
   */
  public override fun getById(resumeId: String): Flow<ResumeEntity?> {
    val _sql: String = "SELECT * FROM resumes WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("resumes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, resumeId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExperienceType: Int = getColumnIndexOrThrow(_stmt, "experience_type")
        val _columnIndexOfAboutMe: Int = getColumnIndexOrThrow(_stmt, "about_me")
        val _columnIndexOfKeySkills: Int = getColumnIndexOrThrow(_stmt, "key_skills")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfFromSalary: Int = getColumnIndexOrThrow(_stmt, "from_salary")
        val _columnIndexOfToSalary: Int = getColumnIndexOrThrow(_stmt, "to_salary")
        val _columnIndexOfRecommendedSkills: Int = getColumnIndexOrThrow(_stmt, "recommended_skills")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfExperience: Int = getColumnIndexOrThrow(_stmt, "experience")
        val _columnIndexOfEducation: Int = getColumnIndexOrThrow(_stmt, "education")
        val _columnIndexOfProjects: Int = getColumnIndexOrThrow(_stmt, "projects")
        // LIMIT 1 means at most one step is taken; no match leaves step false and the flow emits
        // null, e.g. right after deleteWithId removes that id.
        val _result: ResumeEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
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
          _result = ResumeEntity(_tmpId,_tmpExperienceType,_tmpAboutMe,_tmpKeySkills,_tmpPosition,_tmpFromSalary,_tmpToSalary,_tmpRecommendedSkills,_tmpCity,_tmpExperience,_tmpEducation,_tmpProjects)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every resume in one statement inside a write transaction; Room's table invalidation
   * carries the change to open getById flows and paging sources.
   */
  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM resumes"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An unknown id deletes nothing and raises no error; other rows are untouched.
   */
  public override suspend fun deleteWithId(resumeId: String): Unit {
    val _sql: String = "DELETE FROM resumes WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, resumeId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps directly to String or Float without a type
   * converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
