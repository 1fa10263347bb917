package app.consent

import android.view.ViewStub
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.fu_ui.widget.custom.UnderlinedRadioButton
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar

/** Binding of the beauty panel layout (BeautyCategoryFragment). */
class BeautyCategoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val beautyBottomBack: AppCompatImageButton,
    @JvmField val beautyBottomLayout: ConstraintLayout,
    @JvmField val beautyBottomRecoverBtn: AppCompatTextView,
    @JvmField val beautyCategoryGroup: Group,
    @JvmField val beautyCenterClearBtn: AppCompatTextView,
    @JvmField val beautyCenterLayout: ConstraintLayout,
    @JvmField val beautyCenterRecoverBtn: AppCompatTextView,
    @JvmField val beautyCenterRecycler: RecyclerView,
    @JvmField val beautyMakeupLayoutStub: ViewStub,
    @JvmField val beautySeekBar: DiscreteSeekBar,
    @JvmField val beautySeekBarLayout: ConstraintLayout,
    @JvmField val beautyTopCheckGroup: RadioGroup,
    @JvmField val beautyTopLightMakeup: UnderlinedRadioButton,
    @JvmField val beautyTopShape: UnderlinedRadioButton,
    @JvmField val beautyTopSkin: UnderlinedRadioButton,
    @JvmField val cameraCompareBtn: AppCompatImageView,
)
