package androidx.room

import kotlin.jvm.internal.Ref

// Room's AmbiguousColumnResolver: keeps the best solution among the offered combinations of matches.
class f_2(private val best: Ref.ObjectRef<c_2>) : (List<a_2>) -> Unit {
    override fun invoke(matches: List<a_2>) {
        val solution = c_2.build(matches)
        if (solution < best.element) best.element = solution
    }
}
