package scheduler

import executor.SerialExecutor

/** A refresh job whose steps run on its executor. */
abstract class RefreshTask(@JvmField val executor: SerialExecutor) {
    abstract fun refresh()
}
