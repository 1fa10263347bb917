package androidx.activity

// ComponentActivity's fully-drawn executor under its shortened name: b is the runnable waiting for the next draw.
class n_2 {
    @JvmField var b: Runnable? = null
}
