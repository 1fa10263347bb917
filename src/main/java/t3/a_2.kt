package t3

import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.e2_2

/** kotlin-reflect TypeWithEnhancement look-alike: d0(origin, enhancement) keeps the origin. */
object a_2 {
    @JvmStatic
    fun d0(origin: e2_2, enhancement: e0_2): e2_2 = origin
}
