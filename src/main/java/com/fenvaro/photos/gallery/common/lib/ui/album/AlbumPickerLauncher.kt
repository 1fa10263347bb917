/*
 * Opens GalleryPickerActivity from the album list, passing the fragment's arguments plus the given
 * album key and two fixed values as intent extras.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity

class AlbumPickerLauncher(
    private val context: Context,
    private val fragment: AlbumListFragment,
) : (String) -> Unit {

    override fun invoke(allAlbumsKey: String) {
        val intent = Intent(context, GalleryPickerActivity::class.java)
        // When the fragment has arguments, apply writes these keys into that same bundle, so they
        // stay in the fragment's arguments after the launch.
        intent.putExtras((fragment.arguments ?: Bundle()).apply {
            putString("key-album-name", allAlbumsKey)
            putBoolean("key-select-album", false)
            putInt("args-media-type", 1)
        })
        fragment.startActivity(intent)
    }
}
