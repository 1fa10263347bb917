/*
 * Shows a no-network dialog that fills the screen, sits at the bottom and cannot be cancelled; its
 * window is set up the same way as the face-tip dialog. Tapping OK dismisses it and, when a host
 * is set, also finishes the host's activity, so the screen behind it closes too.
 */
package tipdialog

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
import androidx.fragment.app.FragmentActivity

import com.faceunity.camera4.ActivityModule

import tasks.BrushListener

import sweet.selfie.beauty.camera.ar.R

class NotNetworkDialog : DialogFragment(), View.OnClickListener {

    /**
     * Optional: when it is null, tapping OK only dismisses the dialog.
     */
    var host: ActivityModule? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This block tolerates a missing dialog, but the next block's !! requires the fragment to
        // be shown as a dialog.
        this.dialog?.run {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            this.window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = this.window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            this.window!!.attributes = lp
            this.window?.setGravity(Gravity.BOTTOM)
            this.window?.setBackgroundDrawableResource(R.color.collage_dialog_back_ground)
            // With cancel and outside touch both off, only the OK area closes the dialog.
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
                // The !! requires an attached context, and the navigation bar takes the same color
                // as the dialog background.
                navigationBarColor =
                    this@NotNetworkDialog.context?.resources?.getColor(R.color.collage_dialog_back_ground)!!
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val lp = attributes
                    BrushListener.applyCutoutMode(lp)
                    attributes = lp
                }
            }
        }

        val view = inflater.inflate(R.layout.not_network_tip_layout, container)
        view.findViewById<ConstraintLayout>(R.id.not_network_bottom_ok_layout).setOnClickListener(
            this
        )
        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.not_network_bottom_ok_layout -> {
                dismiss()
                // The cast requires the host's activity to be a non-null FragmentActivity, or an
                // exception is thrown once the dialog has already been dismissed.
                host?.let { (it.activity as FragmentActivity).finish() }
            }
        }
    }

}
