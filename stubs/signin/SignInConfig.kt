// Stand-in for Play services' sign-in options.
package signin

class SignInConfig {
    companion object {
        @JvmField
        val DEFAULT = SignInConfig()
    }
}
