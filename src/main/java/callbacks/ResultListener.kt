/*
 * A listener with a single no-argument method, v, returning nothing.
 */
package callbacks

interface ResultListener {
    fun v()
}
