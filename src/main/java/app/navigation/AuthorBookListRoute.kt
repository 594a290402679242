package app.navigation

internal class AuthorBookListRoute(val navController: x4.z_2) : (String) -> Unit {
    /**
     * The author id goes into the path unencoded, filling authorBookList/{authorNameIdArg}.
     */
    override fun invoke(authorNameId: String) =
        x4.k_2.i(navController, "authorBookList/$authorNameId", null, 6)
}
