package app.navigation

import android.net.Uri

internal class AuthorBookListRoute(val navController: x4.z_2) : (String) -> Unit {
    /**
     * The author id goes into the path encoded, filling authorBookList/{authorNameIdArg}.
     */
    override fun invoke(authorNameId: String) =
        navController.navigate("authorBookList/${Uri.encode(authorNameId)}")
}
