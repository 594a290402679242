/*
 * Builds a sign-in request that enables only Google ID tokens, and returns a short prefix of the
 * signed-in user's uid.
 */
package app.util

import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth

import com.google.android.gms.auth.api.identity.BeginSignInRequest

object AuthHelper {
fun buildAuthOptions(): BeginSignInRequest {
  val webClientId =
    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

  val passwordRequest = BeginSignInRequest.PasswordRequestOptions(false)
  // Default token options; replaced by the configured ones below.
  BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null, null, false)
  val accountsRequest = BeginSignInRequest.PasskeysRequestOptions(false, null, null)
  val silentRequest = BeginSignInRequest.PasskeyJsonRequestOptions(null, false)
  // Throws if the client id is empty, before that id is placed in the request.
  Preconditions.checkNotEmpty(webClientId)
  val googleRequest = BeginSignInRequest.GoogleIdTokenRequestOptions(true, webClientId, null, false, null, null, false)
  val options = BeginSignInRequest(passwordRequest, googleRequest, null, false, 0, accountsRequest, silentRequest)
  return options
}

/**
 * Takes the uid's first four characters, so a uid shorter than four makes substring throw. When
 * there is no current user, the result is the fallback.
 */
fun currentUserIdPrefix(): String =
  try {
    FirebaseAuth
      .getInstance()
      .currentUser
      ?.uid
      ?.substring(0, 4) ?: "n/a"
  } catch (ex: IllegalStateException) {
    nf.a_2.a.c(ex)
    "n/a"
  }
}
