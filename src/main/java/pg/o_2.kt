package pg

/** R8-merged statics: compareValues (c) and kotlin-reflect's "is error/dynamic type" check (s). */
object o_2 {
    @JvmStatic
    fun c(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)

    @JvmStatic
    fun s(type: Any?): Boolean = false
}
