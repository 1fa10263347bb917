@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

/** FlowKt look-alike: MutableStateFlow(), MutableSharedFlow(), flowOn, stateIn, buffer. */
object l_2 {
    @JvmStatic
    fun <T> b(value: T): u0_2<T> = object : u0_2<T>, MutableStateFlow<T> by MutableStateFlow(value) {}

    @JvmStatic
    fun <T> a(replay: Int, overflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(replay, 0, overflow ?: BufferOverflow.SUSPEND)

    @JvmStatic
    fun <T> g(flow: Flow<T>, context: CoroutineContext): i_2<T> = wrap(flow.flowOn(context))

    @JvmStatic
    fun <T> c(flow: Flow<T>, capacity: Int): i_2<T> = wrap(flow.buffer(capacity))

    @JvmStatic
    fun <T> h(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): e0_2<T> =
        e0_2(flow.stateIn(scope, started, initial))

    private fun <T> wrap(flow: Flow<T>): i_2<T> = object : i_2<T>, Flow<T> by flow {}
}
