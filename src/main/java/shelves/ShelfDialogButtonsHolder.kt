package shelves

import androidx.compose.ui.platform.i2_2
import app.snackbar.t9_2
import k1.h_2
import org.miralia.bookdiary.R
import s1.a_2
import s1.b_2
import v0.h1_2

/**
 * The remove and edit labels use the same flag check as the cancel label. Each differs only in its
 * key number and string resource.
 */
object ShelfDialogButtonsHolder {

    val removeButtonContent: a_2 = b_2.c(658037508, { _: h1_2, composer: h_2, changed: Int ->
        if ((changed and 81) != 16 || !composer.t()) {
            t9_2.b(
                i2_2.p0(R.string.shelves_btn_remove, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }, false)

    /**
     * The edit label takes its text from shelves_btn_edit. Otherwise it matches
     * removeButtonContent.
     */
    val editButtonContent: a_2 = b_2.c(605517051, { _: h1_2, composer: h_2, changed: Int ->
        if ((changed and 81) != 16 || !composer.t()) {
            t9_2.b(
                i2_2.p0(R.string.shelves_btn_edit, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }, false)
}
