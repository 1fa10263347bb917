package operation

/** Copy and move actions of a selection bar. */
interface MediaOperationListener {
    fun onMoveClick()

    fun onCopyClick()
}
