package shelves

import androidx.compose.ui.platform.v2_2
import app.snackbar.u2_2
import k1.h_2
import org.miralia.bookdiary.R
import s1.b_2

/**
 * onClick and expanded are fixed per instance. Toggling the arrow therefore needs a new instance.
 */
class ManageShelvesButtonContent(private val onClick: () -> Unit, private val expanded: Boolean) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {

        if ((changed and 11) != 2 || !composer.t()) {
            u2_2.a(
                onClick,
                v2_2.a(androidx.compose.ui.d_2.a_2.b, "manageShelvesBtnExpand"),
                false,
                null,
                null,
                b_2.b(composer, 192015880) { iconComposer: h_2, iconChanged: Int ->
                    if ((iconChanged and 11) != 2 || !iconComposer.t()) {
                        i1.v2_2.a(
                            v2.b_2.a(if (expanded) R.drawable.ic_shelf_item_expand_less else R.drawable.ic_shelf_item_expand_more, iconComposer),
                            null, null, 0L, iconComposer, 56, 12
                        )
                    } else {
                        iconComposer.w()
                    }
                }, composer, 196656, 28)
        } else {
            composer.w()
        }
    }
}
