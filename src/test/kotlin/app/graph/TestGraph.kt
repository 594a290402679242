/*
 * Builds the app's Koin graph for tests without UI. The look-up server starts first, and its
 * address goes into a system property before the modules load. An extra module supplies the
 * Robolectric application and an in-memory AppDatabase. close must run after each test: it shuts
 * the database, the graph and the server, then signs out the shared FirebaseAuth.
 */
package app.graph

import android.content.Context
import androidx.room.Room
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.source.db.AppDatabase
import lookup.LookupServer
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.miralia.bookdiary.appModule
import org.robolectric.RuntimeEnvironment

/**
 * The app's Koin module over an in-memory database, the look-up server on this machine and the
 * in-memory backend.
 */
class TestGraph : AutoCloseable {
    val lookup = LookupServer().start()

    private val app = koinApplication {
        System.setProperty("lookup.url", lookup.url)
        modules(appModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single { Room.inMemoryDatabaseBuilder(get(), AppDatabase::class.java).build() }
        })
    }

    val koin: Koin = app.koin

    inline fun <reified T : Any> get(): T = koin.get()

    override fun close() {
        get<AppDatabase>().close()
        app.close()
        lookup.stop()
        FirebaseAuth.getInstance().signOut()
    }
}
