/*
 * Loads a page of albums for the given mode, media type and sort order on the IO dispatcher. It
 * filters them by API level and assigns the result to viewModel.albumListLiveData. Nothing is
 * assigned while the repository is preloading.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.queryPage
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvaro.photos.gallery.data.sort.SortManager
import com.fenvaro.photos.util.ApiLevelUtil
import kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2

class FilterAlbumsJob(
    private val viewModel: GalleryViewModel,
    private val albumMode: Int,
    private val mediaType: Int,
    private val sortManager: SortManager,
    private val supportMovies: Boolean,
) {
    suspend fun run() {
        val repo = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(viewModel.getApplication())
        }

        if (repo.isDataPreloading) {
            return
        }

        // queryPage and the file checks run on IO, like the setup above.
        val items = withContext(Dispatchers.IO) {
            val albumItems = repo.queryPage(albumMode, mediaType, sortManager)
            val items = mutableListOf<AlbumItem>()

            // On newer API levels only albums whose cover file passes the file check are kept
            if (ApiLevelUtil.isAndroidQOrLater()) {
                for (item in albumItems) {
                    // Albums with a null path are dropped before any File is built, and each kept
                    // album also passes p_2.F0 with the supportMovies flag.
                    if (item.path != null && p_2.F0(File(item.path!!), "", supportMovies)) {
                        items.add(item)
                    }
                }
            } else {
                // Older API levels keep every album from the query unchanged.
                items.addAll(albumItems)
            }
            items
        }

        // Assigned after the IO block returns, on the dispatcher that run() was called on.
        viewModel.albumListLiveData.value = items
    }
}
