/*
 * File-manager detail screen with transitions, video playback and editing turned off. The "more"
 * action opens the slideshow settings dialog with this fragment as listener. A settings change
 * rebuilds the SlideShowPlayer from stored settings and then runs the base more-menu.
 */
package com.fenvaro.photos.gallery.detail

import app.slideshow.SlideShowPlayer
import app.slideshow.SlideShowSettings
import app.slideshow.SlideShowSettingDialog
import app.slideshow.SlideShowSettingsListener

import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

import sweet.selfie.beauty.camera.ar.R

class FileManagerDetailFragment : BaseGalleryDetailFragment(), SlideShowSettingsListener {

    override fun isTransitionEnabled(): Boolean = false

    override fun isVideoPlayable(): Boolean = false

    override fun isEditEnabled(): Boolean = false

    /**
     * The passed settings are ignored and the stored ones are read instead. A null from
     * getInstance throws at !!.
     */
    override fun onSettingsChanged(settings: SlideShowSettings?) {
        val currentSettings = SlideShowSettings.getInstance(viewPager.context)!!
        val viewPager = viewPager
        slideShowPlayer = SlideShowPlayer(currentSettings, viewPager, items, detailHolder)
        // Calls the base more-menu, not the dialog override below, so this cannot loop back into
        // the dialog.
        super.showMoreMenu()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_lib_media_detail

    override fun getToolbarMenuResId(): Int = R.menu.menu_lib_file_manager_detail_toolbar

    /**
     * Videos get the video menu, and every other item gets the image menu.
     */
    override fun getBottomMenuResId(item: MediaItem): Int {
        return if (item is VideoItem) {
            R.menu.menu_detail_bottom_more_video_no_private
        } else {
            R.menu.menu_detail_bottom_more_image_no_private
        }
    }

    /**
     * Does nothing when detached. It also skips show when the dialog is already visible.
     */
    override fun showMoreMenu() {
        context?.let {
            SlideShowSettingDialog(it).apply {
                listener = this@FileManagerDetailFragment
                dialog.let { setting ->
                    if (!setting.isShowing) {
                        setting.show()
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
