/*
 * Computes a value from an initializer on first access and caches it in a volatile field. The
 * sentinel t_2.m marks a value not yet computed. Access synchronizes on the supplied lock, or on
 * this instance if none is given. Serialization writes a SerializedLazy holding the value, which
 * forces initialization first.
 */
package lang

import java.io.Serializable
import lazyinit.LazyValue
import kotlin.reflect.jvm.internal.impl.load.java.t_2

public class Lazy<T>(initializer: () -> T, lock: Any? = null): LazyValue<T>, Serializable{
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = kotlin.reflect.jvm.internal.impl.load.java.t_2.m

    private val lock = lock ?: this

    // Double-checked initialization guarded by lock
    override val value: T
        get() {
            val _v1 = _value
            // This lock-free fast path returns once any thread has stored a value, because the
            // volatile write is visible to all threads.
            if (_v1 !== t_2.m) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // Another thread may have initialized the value while this one waited for the
                // lock, so the check is repeated to keep the initializer from running twice.
                if (_v2 !== t_2.m) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // The !! holds because initializer is nulled only after a value is stored. If
                    // the initializer throws, _value stays at the sentinel and the next access
                    // tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Clearing the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== t_2.m

    /**
     * Checks isInitialized first so that printing never triggers computation.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedLazy(value)
}
