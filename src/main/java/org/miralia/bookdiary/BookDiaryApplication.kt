package org.miralia.bookdiary

import android.app.Application
import app.books.ui.bookListModule
import app.util.ReportingTree
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class BookDiaryApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(ReportingTree())
        startKoin {
            androidContext(this@BookDiaryApplication)
            modules(appModule, app.signin.signInModule, bookListModule)
        }
    }

    // Robolectric ends each test's application here; the next test starts Koin again.
    override fun onTerminate() {
        stopKoin()
        Timber.uprootAll()
        super.onTerminate()
    }
}
