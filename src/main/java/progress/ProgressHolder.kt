package progress

/** A view whose progress is driven as a fraction by an animator. */
interface ProgressHolder {
    fun setProgress(progress: Float)
}
