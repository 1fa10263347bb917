package scheduler

/** Posted step of a RefreshTask: runs its refresh. */
class RefreshTaskAction(@JvmField val task: RefreshTask, @JvmField val kind: Int) : Runnable {
    override fun run() {
        task.refresh()
    }
}
