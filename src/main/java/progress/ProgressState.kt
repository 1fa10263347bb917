package progress

/** Progress of a batch operation on media items, shown in a progress dialog. */
class ProgressState(
    @JvmField val total: Int = 0,
    @JvmField val progress: Int = 0,
    @JvmField val isStarted: Boolean = false,
    @JvmField val isFinished: Boolean = false,
) {
    val isStart get() = isStarted
    val started get() = isStarted
    val finished get() = isFinished
    val current get() = progress
}
