/*
 * A two-step PIN entry screen. The first entry of at least four characters is held in firstPin and
 * the title asks for confirmation; a second entry that differs throws both away and the title
 * returns to the set prompt. A matching second entry is written to SharedPreferences,
 * itemChangeListener is told, and the fragment pops itself only when openedFromDetail is set.
 */
package privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvaro.lib.photos.editor.view.DetailActionListener
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R

// Sets the private vault's PIN: entered twice, stored under key_prefs_private_password, then the listener goes on with the items.
class PrivateController : Fragment() {
    var openedFromDetail = false
    var itemChangeListener: DetailActionListener? = null
    /**
     * Null while waiting for the first entry.
     */
    private var firstPin: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_private_controller, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.private_pin_title)
        val input = view.findViewById<EditText>(R.id.private_pin_input)
        view.findViewById<Button>(R.id.private_pin_done).setOnClickListener {
            val pin = input.text.toString()
            // The field is emptied on every press, including rejected ones.
            input.text = null
            val first = firstPin
            when {
                // Shorter entries are rejected before any comparison and leave firstPin unchanged;
                // longer ones are accepted.
                pin.length < PIN_LENGTH -> input.error = getString(R.string.private_pin_too_short)
                first == null -> {
                    firstPin = pin
                    title.setText(R.string.private_pin_confirm)
                }
                first != pin -> {
                    // A mismatch resets the flow, so the user must enter the PIN twice again.
                    firstPin = null
                    title.setText(R.string.private_pin_set)
                    input.error = getString(R.string.private_pin_mismatch)
                }
                else -> {
                    SharePreferenceManager.getInstance(requireContext()).preferences.edit()
                        .putString(KEY_PASSWORD, pin).apply()
                    itemChangeListener?.onPrivateConfirmed()
                    if (openedFromDetail) parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        const val KEY_PASSWORD = "key_prefs_private_password"
        const val PIN_LENGTH = 4
    }
}
