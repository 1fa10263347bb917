/*
 * Single-method contract for objects that can be told to refresh.
 */
package listeners

interface Refreshable {
    fun refresh()
}
