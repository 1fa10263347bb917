package shared

/** App-wide shared helper singleton, made once by DetailHelper.getSharedHelper(). */
class SharedHelper {
    companion object {
        @JvmField var instance: SharedHelper? = null
    }
}
