package callbacks

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import app.background.BackgroundProp
import app.config.ResourcePaths
import app.media3.MediaFiles
import com.faceunity.fu_ui.view.sticker.BackgroundFragmentBase

/** Activity results of fragments, told apart by kind (one merged dispatcher). */
class FragmentResultCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            18 -> onBackgroundPicked(owner as BackgroundFragmentBase, result.data)
        }
    }

    /**
     * The gallery returns the picked image in "key-select-uris". It becomes a user background (type 1, preview = the
     * image path) right after the add entry, and is applied at once.
     */
    private fun onBackgroundPicked(fragment: BackgroundFragmentBase, data: Intent?) {
        if (data == null || !data.hasExtra("key-select-uris")) return
        val uri = IntentCompat.getParcelableArrayListExtra(data, "key-select-uris", Uri::class.java)?.firstOrNull() ?: return
        val path = MediaFiles.getPathFromUri(fragment.requireContext(), uri) ?: return
        val prop = BackgroundProp(ResourcePaths.bgSegmentBundle, 0, null, path, 1)
        val viewModel = fragment.categoryViewModel
        viewModel.outlineItems.add(1, prop)
        viewModel.outlineItemsFlow.i(ArrayList(viewModel.outlineItems))
        fragment.backgroundAdapter?.selectedPosition = 1
        fragment.localBackgroundViewModel.applyFilter(prop)
    }
}
