// Stand-in for Play services' client settings (account, scopes, package names, sign-in options).
package client

import android.accounts.Account
import scopes.ScopeSet
import signin.SignInConfig

class AccountSettings(
    val account: Account?,
    val scopes: ScopeSet?,
    val realClientPackageName: String?,
    val realClientClassName: String?,
    val signInOptions: SignInConfig?,
)
