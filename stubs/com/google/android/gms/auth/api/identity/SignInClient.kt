// Stand-in for the one-tap sign-in client of Google Identity Services
// (com.google.android.gms.auth.api.identity), part of a sign-in service that can't be had here. Its
// account picker offers one signed-in Google test account, whose ID token names its e-mail address.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient(context.applicationContext)
}

class SignInClient internal constructor(private val context: Context) {
    /** The picker's intent: it answers with the test account that it offers. */
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        if (!request.googleIdTokenRequestOptions.isSupported) return Tasks.forException(ApiException(Status.RESULT_CANCELED))
        // The picker always offers the one test account, and the ID token it hands back is that
        // plain e-mail address; the real service answers with the user's own Google accounts and a
        // signed JWT ID token.
        val picker = Intent(ACTION_PICK_ACCOUNT).putExtra(EXTRA_ID_TOKEN, TEST_ACCOUNT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(context, 0, picker, PendingIntent.FLAG_IMMUTABLE)))
    }

    /** The credential of the account picked; the picker's result without one was cancelled. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential =
        SignInCredential(data?.getStringExtra(EXTRA_ID_TOKEN) ?: throw ApiException(Status.RESULT_CANCELED))

    private companion object {
        const val ACTION_PICK_ACCOUNT = "com.google.android.gms.auth.api.identity.PICK_ACCOUNT"
        const val EXTRA_ID_TOKEN = "googleIdToken"
        const val TEST_ACCOUNT = "test.reader@example.com"
    }
}

class BeginSignInResult(val pendingIntent: PendingIntent)

class SignInCredential(val googleIdToken: String?)
