/*
 * Bound function reference: invoking it calls d() on its l0_2 receiver and returns Unit.
 */
package androidx.activity

class k0_2(o:Any?):kotlin.jvm.internal.FunctionReferenceImpl(0, o, l0_2::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0), () -> Any? {
    override fun invoke(): Any? {
        (receiver as l0_2).d()
        return Unit
    }
}
