/*
 * Exposes RoomDatabase calls under short names. A transaction runs c, then r once the work has
 * succeeded, then n or f; ending without r rolls the work back.
 */
package a5

import androidx.room.RoomDatabase

/**
 * Room's RoomDatabase under its minified name: c, r and n (or f) are beginTransaction,
 * setTransactionSuccessful and endTransaction; p is isOpen, k is inTransaction.
 */
abstract class l_2 : RoomDatabase() {
    fun c() = beginTransaction()

    fun r() = setTransactionSuccessful()

    fun n() = endTransaction()

    fun f() = endTransaction()

    fun p(): Boolean = isOpen

    fun k(): Boolean = inTransaction()
}
