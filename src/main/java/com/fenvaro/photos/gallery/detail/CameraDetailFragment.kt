/*
 * Camera detail screen: it shows media in the shared detail layout, uses its own toolbar menu and
 * picks the bottom menu by media type. The "more" action opens a slideshow settings dialog that
 * reports back to this fragment. A settings change rebuilds the SlideShowPlayer over the
 * fragment's view pager, items and detail holder, then runs the base more-menu. The toolbar's main
 * action reopens LibCameraHomeActivity with the full-screen flag and finishes the host.
 */
package com.fenvaro.photos.gallery.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import app.slideshow.SlideShowPlayer
import app.slideshow.SlideShowSettings
import app.slideshow.SlideShowSettingDialog
import app.slideshow.SlideShowSettingsListener

import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity

import sweet.selfie.beauty.camera.ar.R

class CameraDetailFragment : BaseGalleryDetailFragment(), SlideShowSettingsListener {

    /**
     * The settings argument is not read. Stored settings are fetched again, and the !! throws if
     * getInstance returns null.
     */
    override fun onSettingsChanged(settings: SlideShowSettings?) {
        val currentSettings = SlideShowSettings.getInstance(viewPager.context)!!
        val viewPager = viewPager
        slideShowPlayer = SlideShowPlayer(currentSettings, viewPager, items, detailHolder)
        // This calls the base implementation, not this class's override, so the settings dialog
        // does not reopen.
        super.showMoreMenu()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_lib_media_detail

    override fun getToolbarMenuResId(): Int = R.menu.menu_lib_camera_detail_toolbar

    /**
     * VideoItem gets the video menu. Every other MediaItem gets the image menu.
     */
    override fun getBottomMenuResId(item: MediaItem): Int {
        return if (item is VideoItem) {
            R.menu.menu_detail_bottom_more_video_no_private
        } else {
            R.menu.menu_detail_bottom_more_image_no_private
        }
    }

    /**
     * It returns true only for the main action, which marks it as handled. Other items return
     * false.
     */
    override fun onToolbarItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.cgallery_detail_action_main) {
            // The flag is false when there are no arguments or the key is missing.
            val isFullScreenMode = arguments?.getBoolean("key-full-screen") ?: false
            // With no activity, nothing starts, but true is still returned.
            activity?.let {
                val intent = Intent(it, LibCameraHomeActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("key-full-screen", isFullScreenMode)
                intent.putExtras(bundle)
                it.startActivity(intent)
                // Finishing the host replaces this screen with the home screen instead of stacking
                // on it.
                it.finish()
            }
            return true
        }
        return false
    }

    /**
     * The dialog is shown only when a context exists and it is not already visible.
     */
    override fun showMoreMenu() {
        context?.let {
            SlideShowSettingDialog(it).apply {
                listener = this@CameraDetailFragment
                dialog.let { setting ->
                    if (!setting.isShowing) {
                        setting.show()
                    }
                }
            }
        }
    }

    override fun isTransitionEnabled() = false

    companion object {
        const val INITIAL_PAGE = 0
    }
}
