package gl

import el.c_2 as FqName
import kotlin.reflect.jvm.internal.impl.descriptors.j_2

/** kotlin-reflect built-ins look-alike: e(descriptor).j(name) looks up a built-in class (none are loaded). */
class c_2 {
    fun j(name: FqName): j_2? = null

    companion object {
        @JvmStatic
        fun e(descriptor: Any?): c_2 = c_2()
    }
}
