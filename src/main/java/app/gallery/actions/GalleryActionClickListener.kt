/*
 * Handles clicks in a way chosen by kind. A kind of 0 runs the host's callback if one is set. Any
 * other kind builds a SearchFragment and passes it to j_2.b, but only when the host's photosHolder
 * fragment has an AppCompatActivity as its context.
 */
package app.gallery.actions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R

class GalleryActionClickListener(
    val host: GalleryAlbumAdapter,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // If callback is null, the safe call skips it and the click does nothing.
                host.callback?.invoke()
            }

            else -> {
                host.apply {
                    // If photosHolder, its fragment or the context is null, return@apply leaves
                    // only the apply block, so the click is ignored.
                    val context = photosHolder?.fragment?.context ?: return@apply
                    // Any context that is not an AppCompatActivity is skipped silently.
                    if (context is AppCompatActivity) {
                        // Opens the search screen in the activity's child fragment container
                        SearchFragment().apply {
                            arguments = null
                            j_2.b(
                                context,
                                this,
                                R.id.child_fragment_container,
                                SearchFragment::class.java.simpleName,
                                24
                            )
                        }
                    }
                }
            }
        }
    }
}
