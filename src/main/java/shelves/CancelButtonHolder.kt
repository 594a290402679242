package shelves

import androidx.compose.ui.platform.i2_2
import app.snackbar.t9_2
import k1.h_2
import org.miralia.bookdiary.R
import s1.a_2
import s1.b_2
import v0.h1_2

/**
 * The cancel label lambda is built once as an object value. Every dialog that uses it gets the
 * same instance.
 */
object CancelButtonHolder {

    // Skips the content when the composer reports nothing changed
    val cancelButtonContent: a_2 = b_2.c(-230703604, { _: h1_2, composer: h_2, changed: Int ->
        if ((changed and 81) != 16 || !composer.t()) {
            // The label text comes from the shelves_dialog_btn_cancel string resource.
            t9_2.b(
                i2_2.p0(R.string.shelves_dialog_btn_cancel, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }, false)
}
