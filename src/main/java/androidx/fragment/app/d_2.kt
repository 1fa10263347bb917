package androidx.fragment.app

/** A fragment's animation effect under its shortened name: c is its entry, whose operation completes the effect when it ends. */
class d_2(@JvmField val c: o_2)
