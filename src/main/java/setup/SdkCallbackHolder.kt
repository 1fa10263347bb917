package setup

import com.google.android.gms.internal.ads.kh1

/** Holds the callback that reports the FaceUnity setup result. */
object SdkCallbackHolder {
    var callback: kh1? = null
}
