/*
 * Exposes gallery image ids as a paged Flow, backed by GalleryPagingSource reading through the
 * application's content resolver.
 */
package com.renlaren.moscow2025.data.repImplementations

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.renlaren.moscow2025.data.data_providers.GalleryPagingSource
import com.renlaren.moscow2025.domain.interfaces.GalleryRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class GalleryRepositoryImpl(
    private val application: Application
) : GalleryRepository {

    override fun getImagesIds(): Flow<PagingData<Long>> {
        return Pager(
            config = PagingConfig(pageSize = 50, enablePlaceholders = false),
            pagingSourceFactory = { GalleryPagingSource(application.contentResolver) }
        ).flow
    }
}
