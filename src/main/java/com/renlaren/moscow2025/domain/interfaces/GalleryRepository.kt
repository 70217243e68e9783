/*
 * Exposes image ids as a Flow of Paging pages.
 */
package com.renlaren.moscow2025.domain.interfaces

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface GalleryRepository {
    fun getImagesIds(): Flow<PagingData<Long>>
}
