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
    @JvmField val retryPolicy = RetryPolicy()
    @JvmField val listeners = ArrayList<Any>()
    @JvmField var fid: String? = null

    fun createFid(entry: InstallationEntry): String = UUID.randomUUID().toString()

    fun updateCachedEntry(entry: InstallationEntry) {
        cachedEntry = entry
    }

    /** Registering the id or fetching an auth token needs the Firebase server, which is not here. */
    @Throws(InstallationException::class)
    fun createToken(entry: InstallationEntry): InstallationEntry = throw InstallationException(ErrorReason.UNAVAILABLE)

    @Throws(InstallationException::class)
    fun refreshToken(entry: InstallationEntry): InstallationEntry = throw InstallationException(ErrorReason.UNAVAILABLE)

    fun handleException() {}

    fun handleSuccess(entry: InstallationEntry) {
        updateCachedEntry(entry)
    }

    companion object {
        @JvmField val lock = Any()
    }
}

class InstallationApp(@JvmField val applicationContext: Context) {
    fun ensureNotDeleted() {}
}

data class InstallationEntry(
    @JvmField val fid: String? = null, @JvmField val status: RegistrationState = RegistrationState.NOT_GENERATED,
    @JvmField val authToken: String? = null, @JvmField val expiresIn: Long = 0, @JvmField val receivedAt: Long = 0
)

enum class ErrorReason { BAD_CONFIG, UNAVAILABLE }

class InstallationException(@JvmField val reason: ErrorReason) : Exception(reason.name)

/** Auth tokens count as expired this many seconds before their end. */
class RetryPolicy {
    @JvmField val clock = Any()

    companion object {
        @JvmField val ttl = 3600L
    }
}

class InstallationStore {
    private var entry = InstallationEntry()

    @Synchronized fun read(): InstallationEntry = entry

    @Synchronized fun write(entry: InstallationEntry) {
        this.entry = entry
    }
}
