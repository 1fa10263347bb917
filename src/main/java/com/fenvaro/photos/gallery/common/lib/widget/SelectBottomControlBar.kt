/*
 * A bottom action bar for a media multi-selection screen: it looks up its buttons once inflation
 * finishes, sends each click to an optional MediaActionListener, and enables or disables buttons
 * from the current selection. setRecycler, setPrivate and setSelectAlbum hide the usual buttons
 * and show the ones for their mode. The recycler and private flags also decide which branch
 * updateButtonStates takes, so set the mode before passing it a selection. Every view field is
 * lateinit and assigned in onFinishInflate, so the showCollage setter, the mode setters and
 * updateButtonStates must run after inflation. favoriteSelected is shared between
 * updateButtonStates and the favorite click handler.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sweet.selfie.beauty.camera.ar.R
import provider.MediaActionListener

class SelectBottomControlBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {
    private lateinit var mShareLayout: LinearLayout
    private lateinit var mFavoriteLayout: LinearLayout
    private lateinit var mRenameLayout: LinearLayout
    /**
     * Not private, unlike most layouts here, so it can be read from outside the class; it is still
     * only valid after onFinishInflate.
     */
    lateinit var mDeleteLayout: LinearLayout
    private lateinit var mMoreLayout: LinearLayout
    private lateinit var mRecoverLayout: LinearLayout
    private lateinit var mDecryptLayout: LinearLayout
    private lateinit var mShareView: View
    private lateinit var mFavoriteView: View
    private lateinit var mRenameView: View
    lateinit var mDeleteView: View
    private lateinit var mMoreView: View
    private lateinit var mRecoverView: View
    private lateinit var mDecryptView: View
    /**
     * Set by setRecycler; updateButtonStates checks it before privateMode, so if both are true the
     * recycler branch wins.
     */
    private var recycler = false
    private var privateMode = false

    lateinit var mCollageAdIcon: View
    private lateinit var mCollageLayout: ViewGroup
    private lateinit var mCollageView: View
    /**
     * The setter writes to mCollageLayout, so assigning before inflation throws; the initial true
     * is only stored and never pushed to the view. It changes visibility only, while
     * updateButtonStates separately controls whether the collage button is enabled.
     */
    var showCollage = true
        set(value) {
            field = value
            mCollageLayout.isVisible = value
        }

    /**
     * When null, every click is ignored.
     */
    var mCallback: MediaActionListener? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * True only when every item in the last non-empty normal-mode selection is a favorite; the
     * favorite click handler flips it afterwards.
     */
    private var favoriteSelected = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        mShareLayout = findViewById(R.id.select_share_layout)
        mCollageLayout = findViewById(R.id.select_collage_layout)
        mFavoriteLayout = findViewById(R.id.select_favorite_layout)
        mRenameLayout = findViewById(R.id.select_rename_layout)
        mDeleteLayout = findViewById(R.id.select_delete_layout)
        mMoreLayout = findViewById(R.id.select_more_layout)
        mRecoverLayout = findViewById(R.id.select_recover_layout)
        mDecryptLayout = findViewById(R.id.select_decrypt_layout)
        mShareLayout.setOnClickListener(this)
        mCollageLayout.setOnClickListener(this)
        mFavoriteLayout.setOnClickListener(this)
        mRenameLayout.setOnClickListener(this)
        mDeleteLayout.setOnClickListener(this)
        mMoreLayout.setOnClickListener(this)
        mRecoverLayout.setOnClickListener(this)
        mDecryptLayout.setOnClickListener(this)
        mShareView = findViewById(R.id.select_share_view)
        mCollageView = findViewById(R.id.select_collage_view)
        mFavoriteView = findViewById(R.id.select_favorite_view)
        mRenameView = findViewById(R.id.select_rename_view)
        mDeleteView = findViewById(R.id.select_delete_view)
        mMoreView = findViewById(R.id.select_more_view)
        mRecoverView = findViewById(R.id.select_recover_view)
        mDecryptView = findViewById(R.id.select_decrypt_view)
        mCollageAdIcon = findViewById(R.id.select_collage_ad_icon)
    }

    /**
     * Recycler and private modes only check whether anything is selected; normal mode also looks
     * at favorites, media types and selection size.
     */
    fun updateButtonStates(mediaItems: ArrayList<MediaItem>) {
        if (recycler) {
            // Recover stays enabled only while at least one item is selected, for example none
            // after the user clears the selection.
            val empty = mediaItems.isEmpty()
            mRecoverView.isEnabled = !empty
            mRecoverLayout.isEnabled = !empty
            // Delete buttons are updated on the next frame
            mDeleteView.post { mDeleteView.isEnabled = !empty }
            mDeleteLayout.post { mDeleteLayout.isEnabled = !empty }
        } else if (privateMode) {
            val empty = mediaItems.isEmpty()
            mDecryptView.isEnabled = !empty
            mDecryptLayout.isEnabled = !empty
            mDeleteView.post { mDeleteView.isEnabled = !empty }
            mDeleteLayout.post { mDeleteLayout.isEnabled = !empty }
        } else if (mediaItems.isEmpty()) {
            mShareLayout.isEnabled = false
            mCollageLayout.isEnabled = false
            mDeleteLayout.isEnabled = false
            mFavoriteLayout.isEnabled = false
            mMoreLayout.isEnabled = false
            mShareView.isEnabled = false
            mDeleteView.isEnabled = false
            mFavoriteView.isEnabled = false
            mFavoriteView.isEnabled = false
            mMoreView.isEnabled = false
            mCollageView.isEnabled = false
            mCollageAdIcon.isEnabled = false
        } else {
            mDeleteLayout.isEnabled = true
            mFavoriteLayout.isEnabled = true
            mMoreLayout.isEnabled = true
            mFavoriteView.isEnabled = true
            mDeleteView.isEnabled = true
            mMoreView.isEnabled = true
            // Starts true and drops to false at the first non-favorite, for example [favorite,
            // non-favorite] gives false, so the favorite button shows as selected only when all
            // items are favorites.
            favoriteSelected = true
            var hasImage = false
            var hasVideo = false
            for (it in mediaItems) {
                if (!it.isFavorite) {
                    favoriteSelected = false
                }
                if (it is ImageItem) {
                    hasImage = true
                    // The continue skips the video check; an item that is neither type sets
                    // neither flag.
                    continue
                }
                if (it is VideoItem) {
                    hasVideo = true
                }
            }
            mFavoriteView.isSelected = favoriteSelected
            // A selection mixing images and videos disables share and collage entirely.
            if (hasImage && hasVideo) {
                mShareLayout.isEnabled = false
                mShareView.isEnabled = false
                mCollageAdIcon.isEnabled = false
                mCollageLayout.isEnabled = false
                mCollageView.isEnabled = false
            } else {
                // Share is enabled for fewer than 500 items: 499 enables it, 500 disables it; the
                // inner share view stays enabled either way.
                mShareLayout.isEnabled = mediaItems.size < 500
                mShareView.isEnabled = true
                // This local value shadows the showCollage property and only sets enabled state;
                // for example 3 images enable collage, while 1 image, 10 images or 2 videos do
                // not.
                val showCollage = mediaItems.size in 2..9 && !hasVideo
                mCollageLayout.isEnabled = showCollage
                mCollageAdIcon.isEnabled = showCollage
                mCollageView.isEnabled = showCollage
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; an unmatched or null view does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.select_share_layout -> {
                mCallback?.onShareUris()
            }

            R.id.select_collage_layout -> {
                mCallback?.onSecondaryAction()
            }

            R.id.select_favorite_layout -> {
                // Flips the local state, tells the listener the new value, then updates the icon's
                // selected look; the next updateButtonStates call recomputes it from the items.
                if (favoriteSelected) {
                    favoriteSelected = false
                    mCallback?.onFavoriteChanged(false)
                    mFavoriteView.isSelected = false
                } else {
                    favoriteSelected = true
                    mCallback?.onFavoriteChanged(true)
                    mFavoriteView.isSelected = true
                }
            }

            R.id.select_delete_layout -> {
                mCallback?.onPrimaryAction()
            }

            R.id.select_more_layout -> {
                mCallback?.onViewClick(view)
            }

            R.id.select_recover_layout -> {
                // The recover button calls onDeleteConfirmed on the listener.
                mCallback?.onDeleteConfirmed()
            }

            R.id.select_decrypt_layout -> {
                // The decrypt button calls onShowSettings on the listener.
                mCallback?.onShowSettings()
            }
        }
    }

    /**
     * Passing false clears the flag but leaves button visibility as it was.
     */
    fun setPrivate(privateMode: Boolean) {
        this.privateMode = privateMode
        if (privateMode) {
            mShareLayout.visibility = View.GONE
            mCollageLayout.visibility = View.GONE
            mMoreLayout.visibility = View.GONE
            mFavoriteLayout.visibility = View.GONE
            mDeleteLayout.visibility = View.VISIBLE
            mDecryptLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stores no flag, so updateButtonStates still takes its normal-mode branch after this call.
     */
    fun setSelectAlbum(album: Boolean) {
        if (album) {
            mShareLayout.visibility = View.GONE
            mCollageLayout.visibility = View.GONE
            mMoreLayout.visibility = View.GONE
            mFavoriteLayout.visibility = View.GONE
            mRenameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Passing false clears the flag but leaves button visibility as it was.
     */
    fun setRecycler(recycler: Boolean) {
        this.recycler = recycler
        if (recycler) {
            mShareLayout.visibility = View.GONE
            mCollageLayout.visibility = View.GONE
            mMoreLayout.visibility = View.GONE
            mFavoriteLayout.visibility = View.GONE
            mRecoverLayout.visibility = View.VISIBLE
        }
    }
}
