/*
 * Album screen for private media. It reuses AlbumChildFragment with its own layout and title,
 * marks the bottom bar as private, loads through loadPrivateMedia, and routes bottom-bar actions
 * to its own handler. On Android R and later it shows a privacy tips dialog on start and shows a
 * hint while the selection list is non-empty.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import com.fenvaro.photos.gallery.common.lib.viewmodel.loadPrivateMedia
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseActionHandler
import com.fenvaro.photos.util.ApiLevelUtil as SdkVersion
import privacy.PrivacyTipsDialog
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R

open class PrivateChildFragment : AlbumChildFragment() {

    /**
     * Public so DecryptAction can pass it to decryptMediaItems.
     */
    val privateCallback = CallbackRouter(1, this)

    private val privateBaseCallback = BaseActionHandler(this, 1)

    private lateinit var privacyHint: AppCompatTextView

    override fun getLayoutId(): Int = R.layout.fragment_private

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // Runs after super, so it replaces the album display name set there.
        getTitleView().setText(R.string.cloud_share_private)
        privacyHint = view.findViewById(R.id.cgallery_privacy_hint)
        selectBottomBar.setPrivate(true)
    }

    override fun onStart() {
        super.onStart()
        val context = context
        if (context != null && SdkVersion.isAtLeastR()
           ) {
            val preferenceHelper = SharePreferenceManager.getInstance(context)
            // The flag is only read here, so the dialog appears on every start for as long as it
            // stays false.
            if (!preferenceHelper.preferences.getBoolean(
                    "key_privacy_tips", false
                )
            ) {
                PrivacyTipsDialog(context).show()
            }
        }
    }

    override fun reloadData() {
        viewModel.loadPrivateMedia(
            1,
            false,
            maxSelectCount,
            columnCount
        )
    }

    override fun getBottomBarCallback(): BaseActionHandler = privateBaseCallback

    override fun updateSelectionState(list: List<*>) {
        super.updateSelectionState(list)

        // Below R the hint stays hidden whatever the list holds.
        if (SdkVersion.isAtLeastR() && list.isNotEmpty()) {
            privacyHint.visibility = View.VISIBLE
        } else {
            privacyHint.visibility = View.GONE
        }
    }

}
