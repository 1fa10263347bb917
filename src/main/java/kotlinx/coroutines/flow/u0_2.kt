@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package kotlinx.coroutines.flow

/** MutableStateFlow look-alike; i(v) sets the value. */
interface u0_2<T> : MutableStateFlow<T> {
    fun i(value: T) {
        this.value = value
    }
}
