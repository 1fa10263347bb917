package executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs posted tasks one at a time, in order, on the backing executor. */
class SerialExecutor(private val backing: Executor) {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun post(task: Runnable) {
        tasks.offer(Runnable {
            try {
                task.run()
            } finally {
                next()
            }
        })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.poll()
        active?.let { backing.execute(it) }
    }
}
