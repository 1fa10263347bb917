/*
 * Shows a full-screen confirmation dialog with a close icon and two delete choices that run
 * onDeleteSingle or onDeleteAll. The window is set up as in ProSelectedTipDialogFragment:
 * whole-screen size, bottom gravity, immersive flags and, from API 28,
 * WindowAttributesHelper.applyApi28. The dialog cannot be cancelled by back or by an outside
 * touch, so only its three click targets close it. Each calls dismiss() before any callback.
 */
package com.faceunity.fu_ui.widget.custom.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import compat.WindowAttributesHelper
import app.support.MultiHolder

import sweet.selfie.beauty.camera.ar.R

class StickerDeleteTipDialogFragment: DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView. The returned view comes from its getRoot().
     */
    lateinit var binding: MultiHolder
    /**
     * Both must be assigned before the matching choice is clicked, since they are lateinit and
     * invoked with no check.
     */
    lateinit var onDeleteAll: () -> Unit
    lateinit var onDeleteSingle: () -> Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            val window = it.window!!
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setBackgroundDrawableResource(R.color.collage_dialog_back_ground)
            // Neither back nor an outside touch closes this dialog, so a choice or the close icon
            // is required.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        // The !! here throws if the fragment has no dialog, a case the let above would skip
        // silently.
        dialog!!.window?.apply {
            //全面屏问题
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置底部导航栏颜色
            navigationBarColor = this@StickerDeleteTipDialogFragment.context?.resources?.getColor(R.color.collage_dialog_back_ground,null)!!
            //刘海屏问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                // applyApi28 runs only on API 28 and later. The attributes are written back so the
                // window takes its changes.
                attributes.apply {
                    WindowAttributesHelper.applyApi28(this)
                    attributes = this
                }
        }
        val rootView = inflater.inflate(R.layout.layout_sticker_delete_tip, container, false)
        // The first child view that cannot be found aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val stickerDeleteAll = rootView.findViewById<AppCompatTextView>(R.id.sticker_delete_all)
            ?: throw missingView(R.id.sticker_delete_all)
        val stickerDeleteClose = rootView.findViewById<ImageView>(R.id.sticker_delete_close)
            ?: throw missingView(R.id.sticker_delete_close)
        val stickerDeleteSingle = rootView.findViewById<AppCompatTextView>(R.id.sticker_delete_single)
            ?: throw missingView(R.id.sticker_delete_single)
        val stickerDeleteTitle = rootView.findViewById<AppCompatTextView>(R.id.sticker_delete_title)
            ?: throw missingView(R.id.sticker_delete_title)
        // The view in third only closes the dialog. The view in fourth closes it and then runs
        // onDeleteSingle. The view in second closes it and then runs onDeleteAll.
        binding = MultiHolder(
            rootView as ConstraintLayout,
            stickerDeleteAll,
            stickerDeleteClose,
            stickerDeleteSingle,
            stickerDeleteTitle,
            9
        )
        (binding.third as ImageView).setOnClickListener{ dismiss() }
        (binding.fourth as AppCompatTextView).setOnClickListener{ dismiss();onDeleteSingle.invoke()}
        (binding.second as AppCompatTextView).setOnClickListener{ dismiss()
            // The callback runs after dismiss(), as with delete-single.
            onDeleteAll.invoke()}

        // The !! throws a NullPointerException if getRoot() returns null.
        return binding.getRoot()!!
    }
}
