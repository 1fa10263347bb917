// Stand-in for Play Core's APK signature verifier: no split is verified here, so every split counts as unsigned.
package apksig

import java.security.cert.X509Certificate

object SignatureVerifier {
    @JvmStatic
    fun verify(path: String): Array<Array<X509Certificate>>? = null
}
