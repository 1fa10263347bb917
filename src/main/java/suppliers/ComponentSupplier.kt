package suppliers

import android.content.Context
import com.faceunity.camera4.SingletonCImpl
import com.google.android.gms.internal.ads.kh1

/** Builds the application component (kind 22) around the application context. */
class ComponentSupplier(private val context: Context, private val kind: Int) {
    fun get(): Any = SingletonCImpl(kh1(context))
}
