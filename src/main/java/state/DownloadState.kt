package state

/** Where a downloadable makeup combination stands; stored by name in MakeupCombBundle.state. */
enum class DownloadState {
    STATE_NONE,
    STATE_REMOTE,
    STATE_DOWNLOADING,
    STATE_DOWNLOADED,
    STATE_LOCAL
}
