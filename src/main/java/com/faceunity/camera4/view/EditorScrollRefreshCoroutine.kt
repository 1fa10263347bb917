/*
 * Picks which editor RecyclerView animations to run from the current tab's style, using heights
 * stored on the fragment; the scope argument is not used.
 */
package com.faceunity.camera4.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import app.effect.data.PosterStyle

class EditorScrollRefreshCoroutine(private val fragment: EditorFragment, c: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Poster tabs animate e only; filmstrip tabs pass View.INVISIBLE for e and also animate g
        // with splicingHeight; any other style does nothing.
        if (fragment.tabItems[fragment.currentPage].style == PosterStyle.poster) {
            with(fragment) { (fragment.viewBinding.e as RecyclerView).animateRecyclerView(fragment.posterHeight, 0) }
        } else if (fragment.tabItems[fragment.currentPage].style == PosterStyle.filmstrip) {
            with(fragment) { (fragment.viewBinding.e as RecyclerView).animateRecyclerView(fragment.posterHeight, View.INVISIBLE) }
            with(fragment) { (fragment.viewBinding.g as RecyclerView).animateRecyclerView(fragment.splicingHeight, 0) }
        }
    }

}
