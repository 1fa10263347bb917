package pg

/** R8-merged statics: kotlin-reflect's "is error/dynamic type" check (s). */
object o_2 {
    @JvmStatic
    fun s(type: Any?): Boolean = false
}
