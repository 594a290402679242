/*
 * Sets the activity's Compose content to the app's navigation host under MaterialTheme. The start
 * route is chosen once per creation, from the session that Koin holds.
 */
package org.miralia.bookdiary

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import app.navigation.AppNavHost
import app.network.AuthSession
import org.koin.android.ext.android.get

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app opens on sign-in when nobody is signed in, else on the book list.
        val startDestination = if (get<AuthSession>().isLoggedIn()) "bookList" else "signIn"
        setContent { MaterialTheme { AppNavHost(startDestination = startDestination) } }
    }
}
