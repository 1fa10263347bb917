package androidx.lifecycle

// ProcessLifecycleOwner under its shortened name: started (a) and resumed (b) counts, pause (c) and stop (d) sent, registry f.
class z0_2 : LifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = f
}
