/*
 * Keeps recentMedia set to the content Uri of the most recently added picture or video whose path
 * starts with pictureSaveDir, or emptyUri when there is none. The two MediaChangeObserver
 * instances call syncMedia for each change Uri that mUriMatcher maps to a code above 0. syncMedia
 * reduces a burst of changes to a single message 0 on mHandler, and querySync does the lookup and
 * posts its result. mResolver and mUriMatcher are lateinit and must be set before an observer
 * fires or querySync runs.
 */
package app.media3

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.UriMatcher
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData

/**
 * Watches MediaStore and keeps the Uri of the newest picture or video in pictureSaveDir in
 * recentMedia (emptyUri when there is none). Queries run on mHandler's thread.
 */
object RecentMediaTracker {
    /**
     * Codes for mUriMatcher. The observers only check that a match is above 0, so
     * UriMatcher.NO_MATCH (-1) is ignored.
     */
    const val CODE_IMAGE_ID = 1
    const val CODE_PRIMARY_IMAGE_ID = 2
    const val CODE_IMAGES = 3
    const val CODE_VIDEO_ID = 4
    const val CODE_PRIMARY_VIDEO_ID = 5
    const val CODE_VIDEOS = 6

    @JvmField val instance = this
    @JvmField val emptyUri: Uri = Uri.EMPTY
    @JvmField val recentMedia = MutableLiveData<Uri>()
    @JvmField var pictureSaveDir: String? = null

    var mContext: Context? = null
    lateinit var mResolver: ContentResolver
    var mHandler: Handler? = null
    lateinit var mUriMatcher: UriMatcher

    val mImageObserver = MediaChangeObserver()
    val mVideoObserver = MediaChangeObserver()

    class MediaChangeObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null && mUriMatcher.match(uri) > 0) {
                syncMedia()
            }
        }
    }

    /** Looks up the newest item again, off the calling thread. */
    @JvmStatic
    fun syncMedia() {
        mHandler?.let {
            // Removing a pending message before sending a new one leaves at most one lookup
            // queued. When mHandler is null the call does nothing.
            it.removeMessages(0)
            it.sendEmptyMessage(0)
        }
    }

    fun querySync() {
        // postValue lets this run on a thread other than the main one.
        recentMedia.postValue(latestMedia())
    }

    private fun latestMedia(): Uri {
        val dir = pictureSaveDir ?: return emptyUri
        val columns = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE)
        // MediaStore types 1 and 3 are image and video. Rows come newest DATE_ADDED first, so only
        // the first row is read.
        val selection = MediaStore.Files.FileColumns.DATA + " LIKE ? AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (1, 3)"
        val cursor = try {
            mResolver.query(MediaStore.Files.getContentUri("external"), columns, selection, arrayOf("$dir%"),
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")
        } catch (e: Exception) {
            // A query that throws or returns no cursor gives emptyUri.
            null
        } ?: return emptyUri
        cursor.use {
            if (!it.moveToFirst()) return emptyUri
            // The row's id is appended to the video or image collection according to its media
            // type, so a video with id 42 gets the video collection's Uri ending in /42.
            val base = if (it.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return ContentUris.withAppendedId(base, it.getLong(0))
        }
    }
}
