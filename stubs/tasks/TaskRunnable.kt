// Stand-in for Firebase Installations' background steps (kind 3: register the id with the server); no Firebase server here, so nothing runs.
package tasks

class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val forceRefresh: Boolean) : Runnable {
    override fun run() {}
}
