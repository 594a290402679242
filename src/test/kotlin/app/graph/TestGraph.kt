package app.graph

import android.content.Context
import androidx.room.Room
import app.books.dao.BookDao2
import app.books.dao.NoteDao
import app.di.BooksDaoProvider
import app.di.ClockProvider
import app.di.ContextBoundProvider
import app.di.ControllerProvider
import app.di.DatabaseDaoProvider
import app.di.FavoritesRepositoryProvider
import app.di.HttpClientProvider
import app.di.InteractorFactoryProvider
import app.di.PreferencesProvider
import app.di.SettingsProvider
import app.domain.LoadShelvesUseCase
import app.network.AppSettings
import app.network.AuthSession
import app.network.BookFormSource
import app.network.NetworkClock
import app.network.NetworkDataSource
import app.network.goodreadsService
import app.network.googleService
import app.network.openLibraryService
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.BookSearchRepository
import app.repository.NoteRepository
import app.repository.ReviewsRepositoryImpl
import app.repository.ShelvesRepository
import app.repository.ShelvesRepositoryImpl
import app.sync.SyncUseCase
import backend.InMemoryNetworkDataSource
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.source.db.AppDatabase
import export.FileStorage
import export.LibraryExporter
import lookup.LookupServer
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * The app's parts joined as its Koin module joins them (the app/di providers where they build the
 * part), over an in-memory database, the look-up server on this machine and the in-memory backend.
 */
class TestGraph : AutoCloseable {
    val lookup = LookupServer().start()

    private val app = koinApplication {
        System.setProperty("lookup.url", lookup.url)
        modules(module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single { Room.inMemoryDatabaseBuilder(get(), AppDatabase::class.java).build() }
            single { BooksDaoProvider(this, it) as BookDao2 }
            single { DatabaseDaoProvider(this, it) as NoteDao }
            single { get<AppDatabase>().shelfDao() }
            single { get<AppDatabase>().shelfDao2() }
            single { ClockProvider(this, it) as NetworkClock }
            single { SettingsProvider(this, it) as AppSettings }
            single { HttpClientProvider(this, it) as OkHttpClient }
            single { get<AppSettings>().googleService(get()) }
            single { get<AppSettings>().goodreadsService(get()) }
            single { get<AppSettings>().openLibraryService(get()) }
            single { PreferencesProvider(this, it) as BookFormSource }
            single { BookRepository(get(), get(), get(), get()) }
            single { BookLibraryRepository(get(), get(), get()) }
            single { BookSearchRepository(get(), get<AppDatabase>().searchBookResultDao(), get()) }
            single { NoteRepository(get(), get()) }
            single<ShelvesRepository> { ShelvesRepositoryImpl(get(), get(), get()) }
            single { ReviewsRepositoryImpl(get<AppDatabase>().reviewDao(), get<AppDatabase>().ratingDao(), get(), get()) }
            single { FavoritesRepositoryProvider(this, it) as LoadShelvesUseCase }
            factory { ContextBoundProvider(this, it) as FileStorage }
            factory { InteractorFactoryProvider(this, it) as LibraryExporter }
            single { FirebaseAuth.getInstance() }
            single { AuthSession(get()) }
            single<NetworkDataSource> { InMemoryNetworkDataSource(get()) }
            single { ControllerProvider(this, it) as SyncUseCase }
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
