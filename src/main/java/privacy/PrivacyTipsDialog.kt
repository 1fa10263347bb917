package privacy

import android.app.AlertDialog
import android.content.Context
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.banner.adapter.MultiActionClickListener

/** Tips about the private album; its button records "key_privacy_tips" as seen and closes it. */
class PrivacyTipsDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.privacy_tips_message))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> }
        setOnShowListener { getButton(BUTTON_POSITIVE).setOnClickListener(MultiActionClickListener(2, context, this)) }
    }
}
