/*
 * Wires the app's object graph for Koin. A single definition is created once on first get and then
 * shared; a factory definition is created anew on every get. The provider classes receive the
 * definition scope and its parameters, and each result is cast to the type the definition is
 * registered under. A provider that returns another type therefore fails with ClassCastException
 * when it is first resolved. Koin resolves get() calls lazily, so the order of the lines does not
 * matter.
 */
package org.miralia.bookdiary

import android.content.Context
import androidx.room.Room
import app.books.dao.BookDao2
import app.books.dao.NoteDao
import app.di.BooksDaoProvider
import app.di.ClockProvider
import app.di.ConfigProvider
import app.di.ContextBoundProvider
import app.di.ContextHelperProvider
import app.di.ControllerProvider
import app.di.CoroutineScopeProvider
import app.di.DatabaseDaoProvider
import app.di.FavoritesRepositoryProvider
import app.di.GatewayProvider
import app.di.HttpClientProvider
import app.di.InteractorFactoryProvider
import app.di.LocalRepositoryProvider
import app.di.MapperProvider
import app.di.PreferencesProvider
import app.di.ServiceProvider
import app.di.SettingsProvider
import app.di.SyncRepositoryProvider
import app.di.UseCaseProvider
import app.di.WrapperRepositoryProvider
import app.domain.BookSearchUseCase
import app.domain.CreateNoteUseCase
import app.domain.CreateShelfUseCase
import app.domain.DeleteBookFromLibraryUseCase
import app.domain.DeleteNoteUseCase
import app.domain.FindBookForIsbnOnlineUseCase
import app.domain.FindBookForQueryOnlineUseCase
import app.domain.GetBookUseCase
import app.domain.LoadShelvesUseCase
import app.domain.LocalBookRepository
import app.domain.MoveBookToLibraryUseCase
import app.domain.NoteRepositoryHolder
import app.domain.ShelfRepositoryHolder
import app.domain.SyncRepository
import app.domain.ToggleBookInShelfUseCase
import app.domain.UpdateLastSignedInDateUseCase
import app.domain.UpdateNoteUseCase
import app.domain.UpdateShelfUseCase
import app.network.AppSettings
import app.network.AuthSession
import app.network.BookFormSource
import app.network.NetworkClock
import app.network.NetworkDataSource
import app.network.goodreadsService
import app.network.googleService
import app.network.openLibraryService
import app.repository.BookCacheRepository
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.BookSearchRepository
import app.repository.BookSuggestionRepository
import app.repository.NoteRepository
import app.repository.ReviewsRepositoryImpl
import app.repository.ShelvesRepository
import app.repository.ShelvesRepositoryImpl
import app.repository.UserRepository
import app.sync.SyncUseCase
import backend.InMemoryNetworkDataSource
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.source.db.AppDatabase
import export.ExportReader
import export.FileStorage
import export.LibraryExporter
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

/**
 * The app's graph: the app/di providers, each as the kind its receiver names, and the parts that no
 * provider makes (database, services, repositories, use cases, sign-in and the sync backend).
 */
val appModule = module {
    // One database, in the file books.db, backs every DAO taken from it below.
    single { Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "books.db").build() }
    // The cast decides the registered type, so get<BookDao2>() and get<NoteDao>() find these two
    // definitions.
    single { BooksDaoProvider(this, it) as BookDao2 }
    single { DatabaseDaoProvider(this, it) as NoteDao }
    // These DAOs come straight from the database rather than from providers, and each is kept as a
    // single.
    single { get<AppDatabase>().shelfDao() }
    single { get<AppDatabase>().shelfDao2() }
    single { get<AppDatabase>().bookSuggestionDao() }
    single { ClockProvider(this, it) as NetworkClock }
    single { SettingsProvider(this, it) as AppSettings }
    // These are factories: every get makes a new logging interceptor, HTTP client and coroutine
    // scope, so no two gets share one.
    factory { ConfigProvider(this, it) as HttpLoggingInterceptor }
    factory { HttpClientProvider(this, it) as OkHttpClient }
    factory { CoroutineScopeProvider(this, it) as CoroutineScope }
    // Each service is built by an AppSettings extension and kept as a single, so it is built only
    // once.
    single { get<AppSettings>().googleService(get()) }
    single { get<AppSettings>().goodreadsService(get()) }
    single { get<AppSettings>().openLibraryService(get()) }
    single { PreferencesProvider(this, it) as BookFormSource }
    single { BookRepository(get(), get(), get(), get()) }
    single { BookLibraryRepository(get(), get(), get()) }
    // The search repository gets its result DAO directly from the database rather than through a
    // definition.
    single { BookSearchRepository(get(), get<AppDatabase>().searchBookResultDao(), get()) }
    single { NoteRepository(get(), get()) }
    // single<ShelvesRepository> registers the implementation only under the interface type.
    single<ShelvesRepository> { ShelvesRepositoryImpl(get(), get(), get()) }
    // Registered under the implementation class itself, which is the type callers must ask for.
    single { ReviewsRepositoryImpl(get<AppDatabase>().reviewDao(), get<AppDatabase>().ratingDao(), get(), get()) }
    // User data is kept in a private SharedPreferences file named user.
    single { UserRepository(get<Context>().getSharedPreferences("user", Context.MODE_PRIVATE), get()) }
    single { GatewayProvider(this, it) as BookSuggestionRepository }
    single { ServiceProvider(this, it) as BookCacheRepository }
    single { LocalRepositoryProvider(this, it) as LocalBookRepository }
    single { SyncRepositoryProvider(this, it) as SyncRepository }
    single { MapperProvider(this, it) as BookSearchUseCase }
    single { UseCaseProvider(this, it) as NoteRepositoryHolder }
    single { WrapperRepositoryProvider(this, it) as ShelfRepositoryHolder }
    single { FavoritesRepositoryProvider(this, it) as LoadShelvesUseCase }
    factory { ContextBoundProvider(this, it) as FileStorage }
    factory { ContextHelperProvider(this, it) as ExportReader }
    factory { InteractorFactoryProvider(this, it) as LibraryExporter }
    // The session wraps the shared FirebaseAuth instance, and the network data source is the
    // in-memory one, built from another definition.
    single { FirebaseAuth.getInstance() }
    single { AuthSession(get()) }
    single<NetworkDataSource> { InMemoryNetworkDataSource(get()) }
    single { ControllerProvider(this, it) as SyncUseCase }
    // Use cases are factories: each get builds a new one over the shared singles it takes.
    factory { CreateNoteUseCase(get()) }
    factory { UpdateNoteUseCase(get()) }
    factory { DeleteNoteUseCase(get()) }
    factory { CreateShelfUseCase(get()) }
    factory { UpdateShelfUseCase(get()) }
    factory { GetBookUseCase(get()) }
    factory { DeleteBookFromLibraryUseCase(get()) }
    factory { MoveBookToLibraryUseCase(get()) }
    factory { ToggleBookInShelfUseCase(get()) }
    factory { FindBookForIsbnOnlineUseCase(get(), get(), get()) }
    factory { FindBookForQueryOnlineUseCase(get(), get()) }
    factory { UpdateLastSignedInDateUseCase(get()) }
}
