package shelves

import androidx.compose.ui.platform.i2_2
import app.snackbar.t9_2
import app.snackbar.v2_2
import k1.h_2
import org.miralia.bookdiary.R
import s1.a_2
import s1.b_2
import v0.h1_2

/**
 * Lambdas without an h1_2 parameter mask changed with 11 and compare with 2. bottomBarContent
 * takes h1_2, so it uses 81 and 16.
 */
object ShelvesScreenContentHolder {

    val titleContent: a_2 = b_2.c(553326922, { composer: h_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.t()) {
            t9_2.b(
                i2_2.p0(R.string.shelves_screen_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }, false)

    val navigateBackIconContent: a_2 = b_2.c(-1443723381, { composer: h_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.t()) {
            // The icon gets the content_desc_navigate_back string, passed with flag values 0 and
            // 12.
            v2_2.b(
                f1.b_2.a(),
                i2_2.p0(R.string.content_desc_navigate_back, composer),
                null, 0L, composer, 0, 12
            )
        } else {
            composer.w()
        }
    }, false)

    // The bottom bar has no content of its own
    val bottomBarContent: a_2 = b_2.c(123693281, { _: h1_2, composer: h_2, changed: Int ->
        if ((changed and 81) == 16 && composer.t()) {
            composer.w()
        }
    }, false)

    val newShelfButtonContent: a_2 = b_2.c(-822401968, { composer: h_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.t()) {
            t9_2.b(
                i2_2.p0(R.string.shelves_btn_new_shelf, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }, false)

    val addIconContent: a_2 = b_2.c(1662661743, { composer: h_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.t()) {
            // Unlike the back icon, null is passed where the string would go, and the flags are 48
            // and 12.
            v2_2.b(
                f1.a_2.a(),
                null,
                null, 0L, composer, 48, 12
            )
        } else {
            composer.w()
        }
    }, false)
}
