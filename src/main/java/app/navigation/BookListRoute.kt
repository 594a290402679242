/*
 * Passes a marker string to nf.a_2.a.a, then navigates to bookList with a fresh BookListArgs.
 */
package app.navigation


internal class BookListRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() {
        nf.a_2.a.a("navigateTo(bookList)")
        navController.navigate("bookList", BookListArgs())
    }
}
