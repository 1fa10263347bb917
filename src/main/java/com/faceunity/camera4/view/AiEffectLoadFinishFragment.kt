/*
 * Shows the result of an AI effect next to the source photo and lets the user leave or save it.
 * Fragment arguments decide the toolbar title, the source image and the result image. All three
 * are applied to the views during view creation, and the two images load into zoomable views. The
 * save button hands this fragment to a save job on a background thread, but only when the attached
 * host implements PreviewListener.
 */
package com.faceunity.camera4.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.fenvaro.lib.photos.editor.view.TouchDispatcher
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.effect.data.AiEffectType
import sweet.selfie.beauty.camera.ar.R

class AiEffectLoadFinishFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach only when the host context implements PreviewListener; while it is null,
     * pressing save does nothing.
     */
    private var callback: PreviewListener? = null
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBack: AppCompatImageView
    private lateinit var toolbarTitle: AppCompatTextView
    private lateinit var toolbarSave: AppCompatImageView
    /**
     * Public, unlike the toolbar views, so it can be reached from outside the fragment; it shows
     * the file named by resultPath.
     */
    lateinit var scaleImage: SubsamplingScaleImageView
    lateinit var originImage: SubsamplingScaleImageView
    private lateinit var compareImage: AppCompatImageView

    /**
     * Filled from the key_result_path argument in onCreateView; if that argument is absent it
     * stays null and scaleImage gets no image.
     */
    var resultPath: String? = null

    companion object {
        const val UNSET = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ai_effect_load_finish, container, false)
        toolbar = view.findViewById(R.id.ai_effect_load_finish_toolbar)
        // 动态设置 Toolbar 的顶部间距
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = activity.getStatusHeight() // 获取状态栏高度
        toolbar.layoutParams = params

        toolbarBack = view.findViewById(R.id.ai_effect_load_finish_toolbar_back)
        toolbarTitle = view.findViewById(R.id.ai_effect_load_finish_toolbar_title)
        toolbarSave = view.findViewById(R.id.ai_effect_load_finish_toolbar_save)

        scaleImage = view.findViewById(R.id.ai_effect_load_finish_scale_view)
        originImage = view.findViewById(R.id.ai_effect_load_finish_origin_img)
        compareImage = view.findViewById(R.id.ai_effect_load_finish_compare)

        toolbarBack.setOnClickListener(this)
        toolbarSave.setOnClickListener(this)

        // Touches on the compare button go to a TouchDispatcher built around this fragment rather
        // than to onClick.
        compareImage.setOnTouchListener(TouchDispatcher(this, 3))

        val args = requireArguments()
        val aiEffectKey = args.getString("key_ai_effect_type")
        // The title is set only when the key is present; valueOf needs the string to match an
        // AiEffectType constant name exactly, otherwise it throws IllegalArgumentException.
        if (aiEffectKey != null) {
            val aiEffectType = AiEffectType.valueOf(aiEffectKey)
            toolbarTitle.setText(aiEffectType.strRes)
        }

        val currentUri = Uri.parse(args.getString("key_current_uri"))
        if (currentUri != null) {
            originImage.setImage(ImageSource.uri(currentUri))
        }
        // Each view's zoom cap is set after its image, so the source and the result can both be
        // enlarged up to 6x.
        originImage.maxScale = 6.0f

        resultPath = args.getString("key_result_path")
        resultPath?.let {
            scaleImage.setImage(ImageSource.uri(it))
        }
        scaleImage.maxScale = 6.0f
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Chooses by view id: back finishes the whole host activity, save starts the background save,
     * and clicks from any other view fall through with no effect.
     */
    override fun onClick(v: View?) {
        v?.apply {
            if (id == R.id.ai_effect_load_finish_toolbar_back) {
                requireActivity().finish()
            } else if (id == R.id.ai_effect_load_finish_toolbar_save) {
                // Saving runs on the IO dispatcher, off the main thread; the job receives the
                // fragment itself, not the listener.
                CoroutineScope(Dispatchers.IO).launch {
                    callback?.apply {
                        SaveImageToGalleryJob(this@AiEffectLoadFinishFragment).save()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves callback null, so the save button becomes a no-op.
        if (context is PreviewListener) {
            callback = context
        }
    }
}
