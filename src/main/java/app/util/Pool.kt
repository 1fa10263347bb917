/*
 * Lets callers write Pool<T> for AndroidX's Pools.Pool<T>.
 */
package app.util

typealias Pool<T> = androidx.core.util.Pools.Pool<T>
