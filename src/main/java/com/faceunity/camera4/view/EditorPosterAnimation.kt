/*
 * Collapses the current tab's poster views. Poster style collapses one list to posterHeight,
 * filmstrip also collapses a second list to splicingHeight, and other styles do nothing.
 */
package com.faceunity.camera4.view

import androidx.recyclerview.widget.RecyclerView
import app.effect.data.PosterStyle

fun EditorFragment.animateCurrentPage() {
    when (tabItems[currentPage].style) {
        PosterStyle.poster -> {
            (viewBinding.e as RecyclerView).animateCollapse(posterHeight)
        }

        PosterStyle.filmstrip -> {
            (viewBinding.e as RecyclerView).animateCollapse(posterHeight)
            (viewBinding.g as RecyclerView).animateCollapse(splicingHeight)
        }

        else -> {}
    }
}
