/*
 * Acts as a one-time gate that waiting coroutines pass once another party opens it.
 */
package fenvaro.iab.lib.core.utils

import kotlinx.coroutines.sync.Mutex

/**
 * 有条件地加锁：[mutex] 创建时即为锁定状态，
 * [enabled] 为 true 时挂起直到锁被释放后再返回，否则直接返回
 */
internal class ConditionalLock {

    val mutex = Mutex(true)

    var enabled = true

    suspend fun lockIfEnabled() {
        if (enabled) {
            mutex.lock()
            // Releasing right away leaves the gate open, so later callers pass too.
            mutex.unlock()
        }
    }
}
