/*
 * Serves resume data by pairing HTTP calls, made through makeRequest, with the resume and
 * resume-history DAOs from AppDatabase. The list and history screens get paged flows from
 * paginatedRequest. It receives a DAO and an offset/limit page fetcher, and each stored entity is
 * mapped back to ResumeModel. Single-resume reads, refreshes and updates write the server's
 * response into resumeDao, and refreshes also write into resumeHistoryDao. Anyone observing those
 * tables then sees the change.
 */
package com.renlaren.moscow2025.data.repImplementations

import android.util.Log

import androidx.paging.PagingData
import androidx.paging.map

import com.renlaren.moscow2025.data.base.BaseRepository
import com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient
import com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity
import com.renlaren.moscow2025.data.dto.ResumeDTO
import com.renlaren.moscow2025.data.dto.ResumeIdDTO
import com.renlaren.moscow2025.data.dto.ResumeListDTO
import com.renlaren.moscow2025.data.dto.ResumeSkillDTO
import com.renlaren.moscow2025.data.dto.mapToData
import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import com.renlaren.moscow2025.domain.models.ResumeModel

import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import org.koin.core.annotation.Single

@Single
class ResumeRepositoryImpl(
    ktorClient: ApiKtorClient,
    override val db: AppDatabase
) : BaseRepository(), ResumeRepository {

    /**
     * Overrides BaseRepository's defaultKtorClient with the client held by the injected
     * ApiKtorClient.
     */
    override val defaultKtorClient = ktorClient.client

    private val resumeDao = db.resumeDao()
    private val resumeHistoryDao = db.resumeHistoryDao()

    /**
     * Each network page is mapped to DB entities, because resumeDao is the DAO handed to
     * paginatedRequest. The paged entities are then mapped to domain models one by one.
     */
    override fun loadResumeList(): Flow<PagingData<ResumeModel>> =
        paginatedRequest(dbDao = resumeDao, pageSize = 20) { offset, limit ->
            makeRequest(
                method = HttpMethod.Get,
                networkMapper = { dto: ResumeListDTO ->
                    dto.resumes.map { it.mapToDB() }
                }
            ) {
                // For example, offset 40 and limit 20 produce /resume/list?limit=20&offset=40.
                this.url {
                    url("/resume/list")
                    parameters.append("limit", limit.toString())
                    parameters.append("offset", offset.toString())
                }
            }
        }.map { pagingData -> pagingData.map { it.mapToDomain() } }

    /**
     * Only the skill names are returned, and nothing is stored locally. The query goes in as a URL
     * parameter, so Ktor encodes it.
     */
    override suspend fun suggestSkills(query: String): Result<List<String>> {
        return makeRequest(
            method = HttpMethod.Get,
            networkMapper = { dto: List<ResumeSkillDTO> ->
                dto.map { it.name }
            }
        ) {
            this.url {
                path("key_skills")
                this.parameters.append(name = "query", value = query)
            }
        }
    }

    /**
     * The form is sent as JSON and only the new resume's id comes back. The created resume is not
     * written to the database here.
     */
    override suspend fun createResume(resumeForm: ResumeCreationModel): Result<String> {
        return makeRequest(
            method = HttpMethod.Post,
            networkMapper = { dto: ResumeIdDTO ->
                dto.resumeId
            },
            requestBuilder = {
                this.url { url("/resume") }
                this.setBody(resumeForm.mapToData())
                this.contentType(ContentType.Application.Json)
            }
        )
    }

    override suspend fun updateResume(
        resumeId: String,
        resumeForm: ResumeCreationModel
    ): Result<String> {
        // The mapper first upserts the resume from the response. It then deletes the row keyed by
        // the id that was sent, and returns the id from the response rather than the one passed
        // in.
        return makeRequest(
            method = HttpMethod.Patch,
            networkMapper = { dto: ResumeDTO ->
                resumeDao.upsertAll(listOf(dto.mapToDB()))
                resumeDao.deleteWithId(resumeId)

                return@makeRequest dto.id
            },
            requestBuilder = {
                this.url {
                    path("resume", resumeId)
                }
                this.setBody(resumeForm.mapToData())
                this.contentType(ContentType.Application.Json)
            }
        )
    }

    /**
     * The response is stored twice: as the current resume in resumeDao, and as a snapshot built
     * from the domain model in resumeHistoryDao. The mapped model is then returned.
     */
    override suspend fun refreshResume(resumeId: String) = makeRequest(
        method = HttpMethod.Get,
        networkMapper = { dto: ResumeDTO ->
            dto.mapToDomain().also {
                resumeDao.upsertAll(data = listOf(dto.mapToDB()))
                resumeHistoryDao.upsertAll(data = listOf(ResumeHistoryEntity.fromDomain(it)))
            }
        }
    ) {
        this.url { path("resume", resumeId) }
    }

    /**
     * Two sources are merged and their emission order is not fixed. The database flow drops nulls,
     * so it stays silent until a row exists. The one-shot request emits its Result, and on success
     * its upsert makes the database flow emit again.
     */
    override fun getResume(resumeId: String): Flow<Result<ResumeModel>> = merge(
        resumeDao.getById(resumeId).filterNotNull().map { Result.success(it.mapToDomain()) },
        flow {
            emit(
                makeRequest(HttpMethod.Get, { dto: ResumeDTO ->
                    resumeDao.upsertAll(listOf(dto.mapToDB()))
                    dto.mapToDomain()
                }) {
                    url { path("resume", resumeId) }
                }
            )
        }
    )

    /**
     * Works like loadResumeList, with pages of 10. Fetched domain models are converted to history
     * entities so paginatedRequest can store them in resumeHistoryDao.
     */
    override fun loadResumeHistory(resumeId: String): Flow<PagingData<ResumeModel>> =
        paginatedRequest(dbDao = resumeHistoryDao, pageSize = 10) { offset, limit ->
            fetchResumeHistoryPage(resumeId, offset, limit).map { models ->
                models.map { ResumeHistoryEntity.fromDomain(it) }
            }
        }.map { pagingData -> pagingData.map { it.mapToDomain() } }

    private suspend fun fetchResumeHistoryPage(
        resumeId: String,
        offset: Long,
        pageSize: Int
    ): Result<List<ResumeModel>> {
        return makeRequest(
            method = HttpMethod.Get,
            networkMapper = { dto: ResumeListDTO ->
                dto.resumes.map { it.mapToDomain() }
            }
        ) {
            this.url {
                // With resumeId "7", offset 0 and pageSize 10, the request goes to
                // resume/7/history?limit=10&offset=0.
                path("resume", resumeId, "history")
                parameters.append("limit", pageSize.toString())
                parameters.append("offset", offset.toString())
            }
        }
    }
}
