// Stand-in for the one-tap sign-in options of Google Identity Services
// (com.google.android.gms.auth.api.identity), part of a sign-in service that can't be had here. It
// holds the options as the app builds them.
package com.google.android.gms.auth.api.identity

class BeginSignInRequest(
    val passwordRequestOptions: PasswordRequestOptions,
    val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions,
    val sessionId: String?,
    val isAutoSelectEnabled: Boolean,
    val theme: Int,
    val passkeysRequestOptions: PasskeysRequestOptions,
    val passkeyJsonRequestOptions: PasskeyJsonRequestOptions,
) {
    class PasswordRequestOptions(val isSupported: Boolean)

    class GoogleIdTokenRequestOptions(
        val isSupported: Boolean,
        val serverClientId: String?,
        val nonce: String?,
        val filterByAuthorizedAccounts: Boolean,
        val linkedServiceId: String?,
        val idTokenDepositionScopes: List<String>?,
        val requestVerifiedPhoneNumber: Boolean,
    )

    class PasskeysRequestOptions(val isSupported: Boolean, val challenge: ByteArray?, val rpId: String?)

    class PasskeyJsonRequestOptions(val requestJson: String?, val isSupported: Boolean)
}
