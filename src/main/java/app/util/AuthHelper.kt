package app.util

import com.google.android.gms.common.internal.p_2
import com.google.firebase.auth.FirebaseAuth

import e7.b_2

fun buildAuthOptions(): b_2 {
  val webClientId =
    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

  val passwordRequest = b_2.d_2(false)
  // Default token options; replaced by the configured ones below.
  b_2.a_2(false, null, null, true, null, null, false)
  val accountsRequest = b_2.c_2(false, null, null)
  val silentRequest = b_2.b_3(null, false)
  p_2.d(webClientId)
  val googleRequest = b_2.a_2(true, webClientId, null, false, null, null, false)
  val options = b_2(passwordRequest, googleRequest, null, false, 0, accountsRequest, silentRequest)
  return options
}

/**
 * Yields the first four characters of the chained value, or "n/a" when any link is null.
 */
fun currentUserIdPrefix(): String =
  try {
    FirebaseAuth
      .getInstance()
      .f
      ?.h()
      ?.substring(0, 4) ?: "n/a"
  } catch (ex: IllegalStateException) {
    // getInstance throws IllegalStateException when no default FirebaseApp exists; that case also
    // yields "n/a".
    nf.a_2.a.c(ex)
    "n/a"
  }
