package com.faceunity.camera4.view

import app.effect.data.PosterStyle

fun EditorFragment.animateCurrentPage() {
    // Poster collapses one list and filmstrip collapses both. Other styles do nothing, and
    // currentPage must index tabItems.
    when (tabItems[currentPage].style) {
        PosterStyle.poster -> {
            animateCollapse(viewBinding.editPosterRecycleView, posterHeight)
        }

        PosterStyle.filmstrip -> {
            animateCollapse(viewBinding.editPosterRecycleView, posterHeight)
            animateCollapse(viewBinding.editSplicingRecycleView, splicingHeight)
        }

        else -> {}
    }
}
