/*
 * Shows a face-tip dialog that fills the screen, sits at the bottom and cannot be cancelled, so
 * tapping its OK area is the only way to dismiss it. onCreateView sets up the dialog window (size,
 * gravity, background, fullscreen flags, navigation bar color, cutout mode) before inflating and
 * wiring the layout.
 */
package tipdialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import tasks.BrushListener

import sweet.selfie.beauty.camera.ar.R

class FaceTipDialog : DialogFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This block tolerates a missing dialog through the safe call, but the next block uses !!,
        // so the fragment must be shown as a dialog.
        this.dialog?.run {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            this.window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = this.window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            this.window!!.attributes = lp
            this.window?.setGravity(Gravity.BOTTOM)
            this.window?.setBackgroundDrawableResource(R.color.collage_dialog_back_ground)
            // Back presses and outside touches are both turned off, which leaves the OK area as
            // the only way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        this.dialog!!.run {
            this.window?.apply {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The !! needs the fragment to be attached to a context when this runs.
                navigationBarColor =
                    this@FaceTipDialog.context?.resources?.getColor(R.color.collage_dialog_back_ground)!!
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val lp = attributes
                    // On Android P and later the cutout mode is set on a copy of the attributes,
                    // which is then written back.
                    BrushListener.applyCutoutMode(lp)
                    attributes = lp
                }
            }
        }

        val view = inflater.inflate(R.layout.face_tip_dialog_layout, container)
        view.findViewById<ConstraintLayout>(R.id.face_tip_bottom_ok_layout).setOnClickListener(this)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.face_tip_bottom_ok_layout -> {
                dismiss()
            }
        }
    }

}
