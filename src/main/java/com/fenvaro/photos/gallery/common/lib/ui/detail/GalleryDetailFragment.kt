/*
 * Detail-page fragment that picks its layout and a bottom menu by item kind, dispatches detail
 * menu actions and sends edits to the shared media edit view model. Opening a private item either
 * passes the current item to applyMediaItemChanges, when a private password string is stored, or
 * shows PrivateController in mPrivateContainer and registers backStackListener on the host
 * activity. unregisterBackStackListener removes that registration. When write requests are in use,
 * changed items wait in pendingItems until onActivityResult sees request code 5 with RESULT_OK.
 * setupDetailView must run before anything touches mPrivateContainer.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope

import app.editor.callbacks.EditorFragmentCallbacks

import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.viewmodel.applyMediaItemChanges
import com.fenvaro.photos.gallery.common.lib.viewmodel.ReplaceMediaListJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.UpdateMediaListAction
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

import compat.StorageCompat

import kotlinx.coroutines.launch

import prefs.SharePreferenceManager

import privacy.PrivateController

import sweet.selfie.beauty.camera.ar.R

open class GalleryDetailFragment : BaseGalleryDetailFragment() {

    /**
     * Holds the private-mode UI and is assigned in setupDetailView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPrivateContainer: FrameLayout

    /**
     * The same instance is registered in openPrivateItem and unregistered in
     * unregisterBackStackListener, so removal matches registration.
     */
    val backStackListener = EditorFragmentCallbacks(this, 1)

    /**
     * This one instance goes to every PrivateController that this fragment attaches or finds, and
     * to applyMediaItemChanges.
     */
    val itemChangeListener = CallbackRouter(1, this)

    /**
     * Items waiting for the write-request result: filled in onItemsChanged and read by
     * onActivityResult when request code 5 succeeds.
     */
    private val pendingItems = ArrayList<MediaItem>()

    companion object {
        const val DEFAULT_FLAG = 0

        // Does nothing while the fragment is detached. On a GalleryDetailActivity it first calls
        // j_2.n on the content root with Int.MAX_VALUE, where openPrivateItem passes 0, and then
        // unregisters backStackListener.
        @JvmStatic
        fun unregisterBackStackListener(fragment: GalleryDetailFragment) {
            fragment.activity?.let {
                if (it is GalleryDetailActivity) {
                    kotlin.jvm.internal.j_2.n(it, it.contentRoot(), Int.MAX_VALUE, false, 28)
                }
                it.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragment.backStackListener)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_detail

    override fun setupDetailView(view: View) {
        super.setupDetailView(view)
        // Assigned before the fragment scan below, because PrivateFragmentAttacher writes its
        // visibility.
        mPrivateContainer = view.findViewById(R.id.detail_private_container)
        activity?.let {
            // Connects any PrivateController already present in the activity's fragment manager to
            // this fragment's listener and shows its container.
            it.supportFragmentManager.fragments.forEach(PrivateFragmentAttacher(this))
        }
    }

    /**
     * Private items get the private menu whatever their type; otherwise a VideoItem gets the video
     * menu and every other item gets the image menu.
     */
    override fun getBottomMenuResId(item: MediaItem): Int {
        return if (item.isPrivate) {
            R.menu.menu_detail_bottom_more_private
        } else {
            when {
                item is VideoItem -> R.menu.menu_detail_bottom_more_video
                else -> R.menu.menu_detail_bottom_more_image
            }
        }
    }

    override fun openPrivateItem(mediaItem: MediaItem) {
        val context = activity
        if (context != null) {
            val applicationContext = context.applicationContext
            // Branches on whether a private password string is stored: if present, the current
            // item goes straight to applyMediaItemChanges; if absent, PrivateController is shown
            // in the container.
            if (SharePreferenceManager.getInstance(applicationContext).preferences
                    .getString("key_prefs_private_password", null) != null) {
                // Nothing happens when there is no current item.
                val item = currentItem
                if (item != null) {
                    val viewModel = mediaEditViewModel
                    val list = listOf(item)
                    // Launched in viewModelScope, so the work is cancelled when the view model is
                    // cleared, not when this fragment goes away.
                    viewModel.viewModelScope.launch { viewModel.applyMediaItemChanges(list, itemChangeListener) }
                }
            } else {
                mPrivateContainer.visibility = View.VISIBLE
                val f = PrivateController()
                // The flag and the listener are set before the controller is added.
                f.openedFromDetail = true
                f.itemChangeListener = itemChangeListener
                // The controller is added only when the host is an AppCompatActivity; on other
                // hosts the container is still made visible.
                if (context is AppCompatActivity) {
                    kotlin.jvm.internal.j_2.b(
                        context, f, R.id.detail_private_container,
                        PrivateController::class.simpleName, 24
                    )
                }
                // Only a GalleryDetailActivity gets the content-root call with 0 and the listener
                // registration; false means fragments in child fragment managers are not observed.
                if (context is GalleryDetailActivity) {
                    kotlin.jvm.internal.j_2.n(context, context.contentRoot(), 0, false, 30)
                    context.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        backStackListener,
                        false
                    )
                }
            }
        }
    }

    override fun onItemsChanged(items: List<MediaItem>) {
        // With write requests, the batch is passed with 5 to j0_2.H, the same value
        // onActivityResult checks as its request code, and the view model update waits for that
        // result. Otherwise the list update runs at once.
        if (StorageCompat.useWriteRequest()) {
            // Cleared first, so only the latest batch is kept even if an earlier request never
            // answered.
            pendingItems.clear()
            pendingItems.addAll(items)
            androidx.work.impl.j0_2.H(this, pendingItems, 5)
        } else {
            val viewModel = mediaEditViewModel
            viewModel.viewModelScope.launch { UpdateMediaListAction(viewModel, items)() }
        }
    }

    /**
     * Actions on the current item are skipped when there is none.
     */
    override fun onMenuAction(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.cgallery_detail_action_slideShow -> {
                startSlideShow()
            }
            R.id.cgallery_detail_action_print -> {
                currentItem?.let {
                    showPrintDialog(it)
                }
            }
            R.id.cgallery_detail_action_setAsWallpaper -> {
                currentItem?.let {
                    setAsWallpaper(it)
                }
            }
            R.id.cgallery_detail_action_copy2Album -> {
                currentItem?.let {
                    pickAlbumForCopy(it)
                }
            }
            R.id.cgallery_detail_action_move2Album -> {
                currentItem?.let {
                    pickAlbumForMove(it)
                }
            }
            // add label, rename and details: the items every viewer's menu has
            else -> super.onMenuAction(menuItem)
        }
        // Always reports the item as handled, whatever super.onMenuAction returned.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 5 acts: ReplaceMediaListJob then applies
        // pendingItems. Other codes and cancelled results do nothing beyond super.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5 -> {
                    val viewModel = mediaEditViewModel
                    viewModel.viewModelScope.launch { ReplaceMediaListJob(viewModel, pendingItems).run() }
                }
            }
        }
    }
}
