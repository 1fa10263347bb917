@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package kotlinx.coroutines.flow

/** ReadonlyStateFlow look-alike: a read-only view of a state flow. */
class e0_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
