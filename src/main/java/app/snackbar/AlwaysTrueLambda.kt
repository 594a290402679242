package app.snackbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

// Lambda that ignores its argument and always returns true
@OptIn(ExperimentalMaterial3Api::class)
object AlwaysTrueLambda : Function1<SheetValue, Boolean> {
    /**
     * The argument is never read, so every input yields true.
     */
    override operator fun invoke(snackbarVisuals: SheetValue): Boolean {
        return true
    }
}
