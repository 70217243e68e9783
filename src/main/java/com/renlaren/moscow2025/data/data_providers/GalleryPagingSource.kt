/*
 * Loads MediaStore image ids page by page on the IO dispatcher. Each load re-runs the full sorted
 * query and moves the cursor to the offset carried in the key.
 */
package com.renlaren.moscow2025.data.data_providers

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages the ids of the device's images from MediaStore, newest first; keys are row offsets.
 */
class GalleryPagingSource(
    private val contentResolver: ContentResolver
) : PagingSource<Int, Long>() {

    /**
     * With no refresh key, a refresh reloads from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Long>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Long> = withContext(Dispatchers.IO) {
        val offset = params.key ?: 0
        try {
            val ids = mutableListOf<Long>()
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                null,
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                if (cursor.moveToPosition(offset)) {
                    do {
                        ids.add(cursor.getLong(0))
                    } while (ids.size < params.loadSize && cursor.moveToNext())
                }
            }
            // A page shorter than loadSize ends paging. For example, offset 40 with loadSize 20
            // over 50 rows reads rows 40 to 49, gives 10 ids and so nextKey null, while a full
            // page gives nextKey offset plus 20.
            LoadResult.Page(
                data = ids,
                prevKey = null,
                nextKey = if (ids.size < params.loadSize) null else offset + ids.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
