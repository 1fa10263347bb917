package listener

import android.widget.RadioGroup
import app.consent.BeautyCategoryBinding
import com.faceunity.fu_ui.view.beauty.BeautyCategoryFragment
import sweet.selfie.beauty.camera.ar.R

/** The beauty panel's tabs: the centre list shows the checked tab's items, then the slider and buttons follow it. */
class CheckedChangeDispatcher(val binding: BeautyCategoryBinding, val fragment: BeautyCategoryFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.beautyCenterRecycler.adapter = when (checkedId) {
            R.id.beauty_top_skin -> fragment.skinAdapter
            R.id.beauty_top_shape -> fragment.shapeAdapter
            else -> fragment.makeupClassAdapter
        }
        fragment.updateSeekBarVisibility()
        fragment.updateButtonStates()
    }
}
