/*
 * Static Java-callable entry point that wraps an initializer in lang.Lazy.
 */
package lazyutil

import lang.Lazy

object LazyUtils {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = Lazy(initializer)
}
