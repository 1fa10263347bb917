/*
 * Creates state and shared flows for Java callers.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.BufferOverflow

/** FlowKt look-alike: MutableStateFlow(), MutableSharedFlow(). */
object l_2 {
    /**
     * Delegates to a library state flow, so the returned object also satisfies u0_2.
     */
    @JvmStatic
    fun <T> b(value: T): u0_2<T> = object : u0_2<T>, MutableStateFlow<T> by MutableStateFlow(value) {}

    /**
     * No extra buffer is added, and a null overflow becomes SUSPEND.
     */
    @JvmStatic
    fun <T> a(replay: Int, overflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(replay, 0, overflow ?: BufferOverflow.SUSPEND)
}
