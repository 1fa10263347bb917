/*
 * The intent extras serve as shared state. start records the new photo URI and the enqueued work
 * id in them. showLoading then hands the whole extras bundle to a fresh AiEffectLoadFragment,
 * which replaces whatever is in the frame. A retry reuses the stored URI, while launchSelectPicker
 * opens the gallery and onActivityResult feeds the first returned URI into start. Each loading
 * fragment receives the billing and ads manager as it attaches.
 */
package com.faceunity.camera4.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import app.effect.data.AiEffectType
import billing.InAppBillingAndAdsManager
import com.faceunity.camera4.ActivityCImpl
import com.fenvaro.media.cv.ai.set.CartoonType
import com.fenvaro.media.cv.ai.set.SketchType
import facestudio.FaceStudioHelper
import okhttp3.q0_2
import retrofit2.a_2
import sweet.selfie.beauty.camera.ar.R

/**
 * Hosts one AI effect job (extras key_ai_effect_type, key_work_request_id, key_current_uri): the loading, result and saved
 * screens in turn; tries the same photo again or takes another one for the same effect.
 */
class AiEffectLoadActivity : HiltInjectableActivity(0), LoadingListener, PreviewListener, ActivityEntryPoint {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so fragments restored during that call also receive
        // the manager.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is AiEffectLoadFragment) {
                fragment.inAppBillingAndAdsManager =
                    (generatedComponent() as ActivityCImpl).singletonCImpl.hiltGProvider.get() as InAppBillingAndAdsManager
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.ai_effect_frame_layout })
        // After recreation the restored fragment stays; only a fresh start shows loading.
        if (savedInstanceState == null) {
            showLoading()
        }
    }

    /** Try again after a failure: the same photo goes to the same effect once more. */
    fun onVoteDestroy() {
        // Uri.parse throws when the stored URI extra is absent.
        start(Uri.parse(intent.getStringExtra("key_current_uri")))
    }

    fun launchSelectPicker() {
        val bundle = Bundle()
        bundle.putBoolean("key_is_ai_effect", true)
        bundle.putString("key_ai_effect_type", intent.getStringExtra("key_ai_effect_type"))
        a_2.launchGallerySelect(this, 1, 1, 1, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected URI is used. A cancelled pick or an empty list leaves the
        // current screen as it is.
        val uri = data?.getParcelableArrayListExtra<Uri>("key-select-uris")?.firstOrNull()
        if (resultCode == RESULT_OK && uri != null) {
            start(uri)
        }
    }

    private fun start(uri: Uri) {
        // The effect-type extra must name an AiEffectType constant; a missing or unknown value
        // throws.
        val id = when (AiEffectType.valueOf(intent.getStringExtra("key_ai_effect_type")!!)) {
            AiEffectType.THREE_D_CARTOON -> q0_2.w(this, uri, CartoonType.ThreeD)
            AiEffectType.HAND_DRAWN -> q0_2.w(this, uri, CartoonType.HandDraw)
            AiEffectType.SKETCH -> q0_2.w(this, uri, CartoonType.Sketch)
            AiEffectType.ART_STYLE -> q0_2.w(this, uri, CartoonType.Art)
            AiEffectType.AI_SKETCH -> q0_2.x(this, uri, SketchType.Full)
            AiEffectType.COLORIZE -> q0_2.s(this, uri)
            AiEffectType.FACE_STUDIO -> FaceStudioHelper.enqueueFaceStudioWork(this, uri)
        }
        // The extras are written before showLoading so the new fragment, and any later retry, see
        // this photo and work id.
        intent.putExtra("key_current_uri", uri.toString())
        intent.putExtra("key_work_request_id", id.toString())
        showLoading()
    }

    private fun showLoading() {
        val fragment = AiEffectLoadFragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.ai_effect_frame_layout, fragment).commit()
    }
}
