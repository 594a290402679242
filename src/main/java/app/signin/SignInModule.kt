/*
 * Koin registrations for sign-in: single instances of the one-tap client and AuthRepository, and a
 * new SignInViewModel for each view-model owner.
 */
package app.signin

import android.content.Context
import com.google.android.gms.auth.api.identity.Identity
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Sign-in: Google's one-tap client, the auth repository and the sign-in screens' view model.
 */
val signInModule = module {
    single { Identity.getSignInClient(get<Context>()) }
    single { AuthRepository(get(), get()) }
    viewModel { SignInViewModel(get(), get()) }
}
