package com.android.billingclient.api

/** A side sheet's settle-to-state runnable (R8 name): e is the SideSheetBehavior, c the target state, b whether it is posted. */
class g_2(@JvmField val e: Any, @JvmField var c: Int) {
    @JvmField var b = false
}
