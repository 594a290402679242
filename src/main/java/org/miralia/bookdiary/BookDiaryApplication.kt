/*
 * Sets up the process. It plants the reporting tree so that Timber calls reach it, then starts
 * Koin with the Android context and every feature module. onTerminate stops Koin and removes all
 * trees.
 */
package org.miralia.bookdiary

import android.app.Application
import app.books.ui.bookListModule
import app.signin.signInModule
import app.ui.bookdetail.bookDetailModule
import app.util.ReportingTree
import authors.authorsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import shelves.shelvesModule
import timber.log.Timber

class BookDiaryApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Planted before Koin starts, so any logging during start-up already reaches the tree.
        Timber.plant(ReportingTree())
        startKoin {
            androidContext(this@BookDiaryApplication)
            modules(appModule, bookListModule, authorsModule, shelvesModule, signInModule, bookDetailModule)
        }
    }

    // Robolectric ends each test's application here; the next test starts Koin again.
    override fun onTerminate() {
        stopKoin()
        Timber.uprootAll()
        super.onTerminate()
    }
}
