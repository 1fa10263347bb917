/*
 * Asks the store for a URI's position within an album path.
 */
package com.fenvaro.photos.gallery.data

import android.net.Uri

internal suspend fun MediaDataManager.uriAlbumLoader(uri: Uri, albumPath: String) =
    store.findMediaPosition(uri, albumPath)
