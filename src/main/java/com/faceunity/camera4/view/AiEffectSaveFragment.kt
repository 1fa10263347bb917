/*
 * Shows a saved result image and routes the user onward from it. onCreateView reads the saved file
 * path from the arguments, loads it into the thumbnail with Glide, and makes the fragment the
 * click listener for all five controls. onClick then uses that stored path to share the file, to
 * open a large preview, or to return home. The "next" action depends on onAttach having stored the
 * host as an ActivityEntryPoint, so it only works when the fragment is attached to such an
 * activity.
 */
package com.faceunity.camera4.view

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.faceunity.fu_ui.view.LargePreviewActivity
import java.io.File
import sweet.selfie.beauty.camera.ar.R

class AiEffectSaveFragment : Fragment(), View.OnClickListener {
    private lateinit var toolbar: Toolbar
    private lateinit var backImg: AppCompatImageView
    private lateinit var homeImg: AppCompatImageView
    private lateinit var sharedImg: AppCompatImageView
    private lateinit var thumbnailImg: AppCompatImageView
    private lateinit var nextLayout: ConstraintLayout

    /**
     * Set once in onCreateView from the "key_save_finish_path" argument; when it is null, share
     * and preview clicks do nothing.
     */
    private var finishPath: String? = null

    /**
     * Stays null unless the attaching context implements ActivityEntryPoint; in that case the
     * "next" click does nothing.
     */
    private var entryPoint: ActivityEntryPoint? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = inflater.inflate(R.layout.fragment_ai_effect_save, container, false)
        toolbar = fragmentBinding.findViewById(R.id.ai_effect_load_save_toolbar)
        val lp = toolbar.layoutParams
        // The cast requires the toolbar's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val params = lp as ConstraintLayout.LayoutParams
        params.topMargin = context.getStatusHeight()
        // The params are assigned back so that a layout pass picks up the new top margin.
        toolbar.layoutParams = params
        backImg = fragmentBinding.findViewById(R.id.ai_effect_load_save_toolbar_back)
        homeImg = fragmentBinding.findViewById(R.id.ai_effect_load_save_toolbar_home)
        sharedImg = fragmentBinding.findViewById(R.id.ai_effect_load_save_toolbar_share)
        thumbnailImg = fragmentBinding.findViewById(R.id.ai_effect_load_save_thumbnail)
        finishPath = requireArguments().getString("key_save_finish_path")
        // With a null path or a failed load, Glide ends on the error drawable, and the placeholder
        // shows only while loading.
        Glide.with(this)
            .asDrawable()
            .load(finishPath)
            .error(R.drawable.ic_photo_save_failed)
            .placeholder(R.mipmap.icon_photo6)
            .into(thumbnailImg)
        nextLayout = fragmentBinding.findViewById(R.id.ai_effect_load_save_next_layout)
        backImg.setOnClickListener(this)
        homeImg.setOnClickListener(this)
        sharedImg.setOnClickListener(this)
        thumbnailImg.setOnClickListener(this)
        nextLayout.setOnClickListener(this)
        return fragmentBinding
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onResume() {
        super.onResume();
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ai_effect_load_save_toolbar_back,
            R.id.ai_effect_load_save_toolbar_home -> {
                // Back and home share one action. CLEAR_TOP finishes any activities above an
                // existing HomeActivity in the task instead of stacking a new copy on top of them.
                val intent = Intent(requireContext(), HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

            R.id.ai_effect_load_save_toolbar_share -> {
                val path = finishPath
                if (path != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    // The authority must match a FileProvider declared as the package name plus
                    // ".camera.fileprovider", and the file must lie under its configured paths, or
                    // getUriForFile throws IllegalArgumentException.
                    val imageUri: Uri =
                        FileProvider.getUriForFile(
                            requireContext(),
                            "${requireContext().packageName}.camera.fileprovider",
                            File(path)
                        );
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    intent.type = "image/*"
                    val str = getString(R.string.share)
                    startActivity(Intent.createChooser(intent, str))
                }
            }

            R.id.ai_effect_load_save_thumbnail -> {
                val path = finishPath
                if (path != null) {
                    val intent = Intent(context, LargePreviewActivity::class.java)
                    intent.putExtra("path", path)
                    intent.putExtra("edit_type", 0)
                    // The thumbnail is the shared element, named "image", so the preview activity
                    // can animate from it.
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        requireActivity(),
                        thumbnailImg,
                        "image"
                    )
                    requireContext().startActivity(intent, options.toBundle())
                }
            }

            R.id.ai_effect_load_save_next_layout -> {
                entryPoint?.also { entryPoint ->
                    (entryPoint as AiEffectLoadActivity).launchSelectPicker()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        if (context is ActivityEntryPoint) {
            entryPoint = context;
        }
    }
}
