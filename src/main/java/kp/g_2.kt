/*
 * Builds type projections on demand: z wraps the given type and variance in an anonymous r1_2
 * whose c() returns false.
 */
package kp

import kotlin.reflect.jvm.internal.impl.descriptors.i1_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.f2_2
import kotlin.reflect.jvm.internal.impl.types.r1_2

/** kotlin-reflect type-projection factory look-alike. */
object g_2 {
    @JvmStatic
    fun z(type: e0_2, variance: f2_2, parameter: i1_2?): r1_2 = object : r1_2 {
        override fun c() = false
        override fun getType() = type
        override fun a() = variance
    }
}
