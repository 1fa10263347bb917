/*
 * Binds the edit preview screen: the root is kept as a plain View, with no cast, while its
 * toolbar, preview image and ad container are found by id, so only those children must exist with
 * matching types.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import sweet.selfie.beauty.camera.ar.R

class EditPreviewBinding(
    @JvmField val root: View,
    @JvmField val editPreviewToolbar: Toolbar,
    @JvmField val editPreviewImage: AppCompatImageView,
    @JvmField val editPreviewAdLayout: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = EditPreviewBinding(
            view,
            view.findViewById(R.id.edit_preview_toolbar),
            view.findViewById(R.id.edit_preview_image),
            view.findViewById(R.id.edit_preview_ad_layout),
        )
    }
}
