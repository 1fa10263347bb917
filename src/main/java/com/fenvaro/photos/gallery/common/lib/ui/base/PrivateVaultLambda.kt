/*
 * Sends the selected items to the private vault, or, when no private password is stored, opens the
 * PIN editor first.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base

import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import privacy.PrivateController
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R

/**
 * Processing the private vault items
 *
 */
class PrivateVaultLambda(private val fragment: BaseControlMediaFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing while the fragment is not attached to an activity.
        fragment.activity?.apply {
            val privatePassword =
                SharePreferenceManager.getInstance(applicationContext).preferences.getString("key_prefs_private_password", null)
            // Only a missing stored value counts as having no password; any stored string goes
            // straight to encryption.
            if (privatePassword != null) {
                fragment.progressDialog.setTitleText(R.string.cgallery_private_encrypting)
                // Uses the fragment's live selectedItems and reports through altEditorView, the
                // same callback used for album moves.
                GalleryViewModel.applyItemChanges(fragment.viewModel, fragment.selectedItems, fragment.altEditorView)
            } else {
                // The PIN editor is only added when the host is an AppCompatActivity; any other
                // host gets no response.
                if (this is AppCompatActivity) {
                    // Saved in the instance state so that, after recreation, the reattached
                    // PrivateController gets primaryEditorView again.
                    fragment.showSetPinFragment = true
                    val editorFragment = PrivateController()
                    editorFragment.openedFromDetail = true
                    // Changes from the editor come back to the fragment through primaryEditorView.
                    editorFragment.itemChangeListener = fragment.primaryEditorView
                    kotlin.jvm.internal.j_2.b(
                        this,
                        editorFragment,
                        R.id.child_fragment_container,
                        PrivateController::class.simpleName,
                        24
                    )
                }
            }
        }
    }
}
