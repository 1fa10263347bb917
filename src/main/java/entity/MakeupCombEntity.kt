package entity

import state.DownloadState

/** A row of MakeupCombBundle: one makeup combination file and where its download stands. */
data class MakeupCombEntity(
    val id: Int,
    val fileName: String,
    var filePath: String?,
    var state: DownloadState
)
