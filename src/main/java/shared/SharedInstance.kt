package shared

/**
 * One instance shared by the whole process, made on first use.
 */
class SharedInstance {
    companion object {
        @Volatile
        private var instance: SharedInstance? = null

        fun getInstance(): SharedInstance = instance ?: synchronized(this) { instance ?: SharedInstance().also { instance = it } }
    }
}
