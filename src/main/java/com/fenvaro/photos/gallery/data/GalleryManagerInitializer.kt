package com.fenvaro.photos.gallery.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Gives the app's one MediaDataManager, building it (database, media repository) on first use.
 * GalleryManagerInitializer(context) / [context] / getInstance(context) return it; GalleryManagerInitializer(context, null)
 * is the same lookup as a block for withContext.
 */
class GalleryManagerInitializer(private val context: Context, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> MediaDataManager {

    override suspend fun invoke(scope: CoroutineScope): MediaDataManager = getInstance(context)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MediaDataManager {
            MediaDataManager.instance?.let { return it }
            synchronized(MediaDataManager::class.java) {
                return MediaDataManager.instance
                    ?: MediaDataManager(context.applicationContext).also { MediaDataManager.instance = it }
            }
        }

        operator fun invoke(context: Context): MediaDataManager = getInstance(context)

        operator fun get(context: Context): MediaDataManager = getInstance(context)
    }
}

fun GalleryManagerInitCoroutine(context: Context) = GalleryManagerInitializer(context, null)
