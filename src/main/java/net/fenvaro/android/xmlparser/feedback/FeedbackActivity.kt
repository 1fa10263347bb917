/*
 * Builds the feedback screen in code, with no layout file: a multi-line text box above a send
 * button. Send trims the text and does nothing when it is empty. Otherwise it opens a mailto
 * intent with the feedback title as subject and the text as body, showing a progress dialog while
 * the intent starts. The dialog is dismissed in every case, and the launch result then picks
 * between a thank-you toast followed by finish and a failure toast.
 */
package net.fenvaro.android.xmlparser.feedback

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import sweet.selfie.beauty.camera.ar.R

/** Feedback form: the text goes by e-mail to the app's contact address; sent closes the screen, a failure shows a toast. */
class FeedbackActivity : AppCompatActivity() {
    @JvmField var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.feedback_title)
        val input = EditText(this).apply {
            setHint(R.string.feedback_hint)
            gravity = Gravity.TOP
            minLines = 6
        }
        val send = Button(this).apply {
            setText(R.string.feedback_send)
            setOnClickListener { send(input.text.toString().trim()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(send)
        })
    }

    private fun send(text: String) {
        if (text.isEmpty()) return
        loadingDialog = ProgressDialog.show(this, null, null, true)
        // When the application is not an AbstractApplication, or its contact info has no e-mail,
        // the address is empty and the uri is a bare "mailto:".
        val email = (application as? AbstractApplication)?.contactInfo()?.email.orEmpty()
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title))
            .putExtra(Intent.EXTRA_TEXT, text)
        // result is DEFAULT_CODE when startActivity returns and -1 when no activity handles
        // mailto. startActivity only launches the mail composer, so success means the composer
        // opened, not that the mail was sent.
        val result = try {
            startActivity(intent)
            DEFAULT_CODE
        } catch (e: ActivityNotFoundException) {
            -1
        }
        loadingDialog?.dismiss()
        if (result == DEFAULT_CODE) {
            Toast.makeText(this, R.string.fenvaro_your_feedback_useful, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, R.string.feedback_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * The result code send treats as a successful launch; -1 marks a failed one.
         */
        const val DEFAULT_CODE = 0
    }
}
