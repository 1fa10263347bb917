/*
 * A serializable two-value data class whose toString prints "(first, second)".
 */
package lang

import java.io.Serializable

data class Pair2<out A, out B>(
    public val first: A,
    public val second: B,
): Serializable {
    override fun toString(): String = "($first, $second)"
}
