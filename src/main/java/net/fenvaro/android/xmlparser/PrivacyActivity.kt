/*
 * Screen that builds its layout in code and shows a web page in a WebView, taking the address from
 * the "privacy_url" extra or the built-in default. A centred progress spinner shows until the page
 * finishes. If the main page fails, the spinner hides and a full-screen message appears, whose
 * click listener receives the same url. start opens the screen with the default address.
 */
package net.fenvaro.android.xmlparser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.banner.adapter.MultiActionClickListener
import sweet.selfie.beauty.camera.ar.R

/** Shows the privacy policy page ("privacy_url"); a failed load shows a message that reloads on tap. */
class PrivacyActivity : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var progressView: View
    lateinit var errorView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.fenvaro_setting_privacypolicy_title)
        // Falls back to the default when the extra is missing, so a bare Intent still shows a
        // page.
        val url = intent.getStringExtra("privacy_url") ?: PRIVACY_URL
        webView = WebView(this)
        progressView = ProgressBar(this)
        errorView = TextView(this).apply {
            setText(R.string.promotion_privacy_load_error)
            gravity = Gravity.CENTER
            visibility = View.GONE
            setOnClickListener(MultiActionClickListener(7, this@PrivacyActivity, url))
        }
        webView.webViewClient = object : WebViewClient() {
            // Hides only the spinner; whether the error message shows is left to onReceivedError.
            override fun onPageFinished(view: WebView, url: String?) {
                progressView.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main document shows the error message.
                if (request.isForMainFrame) {
                    progressView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
            }
        }
        val root = FrameLayout(this)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(webView, FrameLayout.LayoutParams(match, match))
        // -2 is WRAP_CONTENT, so the spinner keeps its own size and sits centred over the page.
        root.addView(progressView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        // Added last, so when it becomes visible it is drawn over the WebView and spinner and
        // takes taps across the whole screen.
        root.addView(errorView, FrameLayout.LayoutParams(match, match))
        setContentView(root)
        // Loading starts only after the client is set, so every callback above reaches this page
        // load.
        webView.loadUrl(url)
    }

    companion object {
        const val PRIVACY_URL = "https://policy.example/privacy"

        @JvmStatic
        fun start(context: Context) {
            // Puts the default address in the extra explicitly, the same one onCreate falls back
            // to.
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("privacy_url", PRIVACY_URL))
        }
    }
}
