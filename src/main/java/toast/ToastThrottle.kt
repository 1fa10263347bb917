package toast

/** Time of the last selection-limit toast, shared so toasts stay at least 500 ms apart. */
object ToastThrottle {
    @JvmField var lastToastTime = 0L
}
