// Stand-in for Firebase Installations' cross-process file lock; one process here, so there is no lock to take.
package persistence

import android.content.Context

class ProcessLock {
    fun release() {}

    companion object {
        @JvmStatic fun acquire(context: Context): ProcessLock? = null
    }
}
