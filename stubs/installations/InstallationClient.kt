// Stand-in for Firebase Installations (the installation-id client, its app handle and id store); ids stay on the device.
package installations

import android.content.Context
import java.util.UUID
import java.util.concurrent.Executor
import store.RegistrationState

class InstallationClient(
    @JvmField val app: InstallationApp,
    @JvmField val store: InstallationStore,
    @JvmField val executor: Executor
) {
    @Volatile private var cachedEntry: InstallationEntry? = null

    fun createFid(entry: InstallationEntry): String = UUID.randomUUID().toString()

    fun updateCachedEntry(entry: InstallationEntry) {
        cachedEntry = entry
    }

    companion object {
        @JvmField val lock = Any()
    }
}

class InstallationApp(@JvmField val applicationContext: Context) {
    fun ensureNotDeleted() {}
}

data class InstallationEntry(val fid: String? = null, val status: RegistrationState = RegistrationState.NOT_GENERATED)

class InstallationStore {
    private var entry = InstallationEntry()

    @Synchronized fun read(): InstallationEntry = entry

    @Synchronized fun write(entry: InstallationEntry) {
        this.entry = entry
    }
}
