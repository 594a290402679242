package app.navigation

import androidx.compose.ui.platform.i2_2

internal class BookListRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() {
        nf.a_2.a.a("navigateTo(bookList)")
        // Unlike the other routes, this passes a value built from BookListArgs instead of null.
        x4.k_2.i(navController, "bookList", i2_2.e0(BookListArgs()), 4)
    }
}
