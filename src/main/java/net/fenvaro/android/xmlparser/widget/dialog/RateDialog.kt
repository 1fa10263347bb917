/*
 * Builds an AlertDialog around a RatingBar of five whole stars. OK passes the chosen rating to
 * rate, and Cancel just closes the dialog. The e-mail and package reach the dialog only through
 * show, which stores them in the fragment arguments, so a RateDialog created any other way fails
 * in requireArguments. rate stores APP_RATE in the default preferences before it picks a target,
 * so the flag is set even when no activity opens.
 */
package net.fenvaro.android.xmlparser.widget.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import sweet.selfie.beauty.camera.ar.R

/** Asks for a star rating: 4 or 5 stars open the store page, fewer open a feedback e-mail. Either answer stops further asks. */
class RateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ratingBar = RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 1f
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_dialog_title)
            .setView(ratingBar)
            .setPositiveButton(android.R.string.ok) { _, _ -> rate(ratingBar.rating) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun rate(stars: Float) {
        val context = requireContext()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("APP_RATE", true).apply()
        val args = requireArguments()
        // Example: a rating of 4.0 or 5.0 opens the store page, while 3.0, or 0 when OK is pressed
        // with no star chosen, opens the mailto.
        val intent = if (stars >= 4f) {
            // A missing or empty package argument falls back to this app's own package name.
            val packageName = args.getString("package").takeUnless { it.isNullOrEmpty() } ?: context.packageName
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        } else {
            // A null e-mail argument produces the uri "mailto:null", because Kotlin's string
            // concatenation writes null as text.
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email")))
        }
        // When no store or mail app is installed, the ActivityNotFoundException is swallowed and
        // the dialog simply closes.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, email: String, packageName: String) {
            RateDialog().apply {
                arguments = Bundle().apply {
                    putString("email", email)
                    putString("package", packageName)
                }
            }.show(fragmentManager, "RateDialog")
        }
    }
}
