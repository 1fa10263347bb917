/*
 * Handles clicks on the home toolbar's menu. It starts the settings activity for one item id and
 * declines every other item.
 */
package callback

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.faceunity.fu_ui.view.SettingsActivity
import sweet.selfie.beauty.camera.ar.R

/** Menu of the home toolbar: the settings item opens the settings screen. */
class HomeFragmentToolbarClickHandler(private val fragment: Fragment, kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.home_action_settings) {
            return false
        }
        // Without an attached context the click still counts as handled, so nothing else acts on
        // it.
        val context = fragment.context ?: return true
        context.startActivity(Intent(context, SettingsActivity::class.java))
        return true
    }
}
