package app.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.work.CameraCenterBinding
import binding.CountDownBinding
import com.faceunity.fu_ui.widget.camera.CameraCenterView
import com.faceunity.fu_ui.widget.camera.CenterViewClickListener
import com.faceunity.fu_ui.widget.custom.CountDownView
import inflate.InflateCallback
import sweet.selfie.beauty.camera.ar.R

/**
 * Callbacks told apart by kind. 23 and 26 bind the camera centre controls and the countdown once their layouts are
 * inflated; 16 only carries the context the permission tip opens the app settings with.
 */
class ViewCallbackHandler(@JvmField val target: Any, private val kind: Int) : InflateCallback {
    override fun onInflated(view: View) {
        when (kind) {
            23 -> with(target as CameraCenterView) {
                addView(view)
                binding = CameraCenterBinding.bind(view)
                binding.firstToolLayout.setOnClickListener(CenterViewClickListener(this, 0))
                binding.secondToolLayout.setOnClickListener(CenterViewClickListener(this, 1))
                binding.thirdToolLayout.setOnClickListener(CenterViewClickListener(this, 2))
                binding.fourthToolLayout.setOnClickListener(CenterViewClickListener(this, 3))
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            26 -> with(target as CountDownView) {
                addView(view)
                val text = view.findViewById<AppCompatTextView>(R.id.count_down_text)
                binding = CountDownBinding(kind, view, text).also { it.countText = text }
            }
        }
    }
}
