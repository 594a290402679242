package app.ui.bookdetail

import components.BookCoverImage
import kotlin.jvm.internal.Lambda
import org.miralia.bookdiary.R

class ElevatedBookCardContent(
	private val state: ReviewUiState
) : Lambda<Unit>(3), Function3<v0.p_2, k1.h_2, Int, Unit> {
	override fun invoke(columnScope: v0.p_2, composer: k1.h_2, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping.
		if (changed and 81 != 16 || !composer.t()) {
			composer.f(-483455358)
			val modifier = androidx.compose.ui.d_2.a_2.b
			val arrangement = v0.d_2.c
			val vertical = w1.a_2.a_3.k
			val measurePolicy = v0.n_2.a(arrangement, vertical, composer)
			composer.f(-1323940314)
			val density = composer.C()
			val layoutDirection = composer.z()
			val factory: androidx.compose.ui.node.d_2.a = r2.e_2.a_2.b_4
			val composableLambda = p2.t_2.a(modifier)
			// When composer.u() is not a k1.d_2, a.a_2.t() runs before anything is emitted; each
			// of the four nested levels repeats this check.
			if (composer.u() !is k1.d_2) {
				a.a_2.t()
			}

			composer.s()
			if (composer.n()) {
				composer.c(factory)
			} else {
				composer.A()
			}
			val setMeasurePolicy = r2.e_2.a_2.f
			gc.r_2.F0(composer, measurePolicy, setMeasurePolicy)
			val setDensity = r2.e_2.a_2.e_4
			gc.r_2.F0(composer, layoutDirection, setDensity)
			val setLayoutDirection = r2.e_2.a_2.g
			// Because of ||, composer.g() is compared with density only when composer.n() is
			// false; an unchanged value then skips a0.s0_2.j.
			if (composer.n() || composer.g() != density) {
				a0.s0_2.j(density, composer, density, setLayoutDirection)
			}

			composableLambda.d(k1.k2_2(composer), composer, 0)
			composer.f(2058660585)
			composer.f(693286680)
			val measurePolicy1 = v0.f1_2.a(v0.d_2.a, w1.a_2.a_3.h, composer)
			composer.f(-1323940314)
			val density1 = composer.C()
			val layoutDirection1 = composer.z()
			val composableLambda1 = p2.t_2.a(modifier)
			if (composer.u() !is k1.d_2) {
				a.a_2.t()
			}

			composer.s()
			if (composer.n()) {
				composer.c(factory)
			} else {
				composer.A()
			}
			if (a0.n_2.m(composer, measurePolicy1, setMeasurePolicy, composer, layoutDirection1, setDensity)
				|| composer.g() != density1
			) {
				a0.s0_2.j(density1, composer, density1, setLayoutDirection)
			}

			a0.m_2.n(0, composableLambda1, k1.k2_2(composer), composer, 2058660585)
			val weight = v0.i1_2.a.a(modifier, true)
			composer.f(733328855)
			val measurePolicy2 = v0.g_2.c(w1.a_2.a_3.a, false, composer)
			composer.f(-1323940314)
			val density2 = composer.C()
			val layoutDirection2 = composer.z()
			val composableLambda2 = p2.t_2.a(weight)
			if (composer.u() !is k1.d_2) {
				a.a_2.t()
			}

			composer.s()
			if (composer.n()) {
				composer.c(factory)
			} else {
				composer.A()
			}
			if (a0.n_2.m(composer, measurePolicy2, setMeasurePolicy, composer, layoutDirection2, setDensity)
				|| composer.g() != density2
			) {
				a0.s0_2.j(density2, composer, density2, setLayoutDirection)
			}

			a0.m_2.n(0, composableLambda2, k1.k2_2(composer), composer, 2058660585)
			val d = androidx.compose.foundation.layout.e_2.a(androidx.compose.foundation.layout.e_2.c, Float.NaN, 270)
			// When state.book is null, BookCoverImage receives null for the link.
			BookCoverImage(d, state.book?.thumbnailLinkSecurityFix, composer, 6, 0)
			// Four calls, F, G, F, F, close the level built with measurePolicy2 before its sibling
			// is added.
			composer.F()
			composer.G()
			composer.F()
			composer.F()
			a.a_2.e(androidx.compose.foundation.layout.e_2.o(modifier, 24), composer)
			val weight1 = v0.i1_2.a.a(modifier, true)
			val weight2 = 16f
			val padding = androidx.compose.foundation.layout.d_2.j(weight1, 0f, weight2, weight2, weight2, 1)
			val spacedBy = v0.d_2.g(8)
			composer.f(-483455358)
			val measurePolicy3 = v0.n_2.a(spacedBy, vertical, composer)
			composer.f(-1323940314)
			val density3 = composer.C()
			val layoutDirection3 = composer.z()
			val composableLambda3 = p2.t_2.a(padding)
			if (composer.u() !is k1.d_2) {
				a.a_2.t()
			}

			composer.s()
			if (composer.n()) {
				composer.c(factory)
			} else {
				composer.A()
			}
			if (a0.n_2.m(composer, measurePolicy3, setMeasurePolicy, composer, layoutDirection3, setDensity)
				|| composer.g() != density3
			) {
				a0.s0_2.j(density3, composer, density3, setLayoutDirection)
			}

			a0.m_2.n(0, composableLambda3, k1.k2_2(composer), composer, 2058660585)
			// book is read once, so all five rows use the same value.
			val book = state.book
			// A null book or null pageCount gives null here rather than the text "null".
			val numberFormattedOrNull = book?.pageCount?.toString()
			DetailLabelRow(
				numberFormattedOrNull,
				R.string.detail_label_page_count,
				null,
				composer,
				0,
				4
			)
			DetailLabelRow(book?.publisher, R.string.detail_label_publisher, null, composer, 0, 4)
			val numberFormattedOrNull1 = book?.yearPublished?.toString()
			DetailLabelRow(
				numberFormattedOrNull1,
				R.string.detail_label_year_published,
				null,
				composer,
				0,
				4
			)
			DetailLabelRow(book?.isbn, R.string.detail_label_year_isbn, null, composer, 0, 4)
			DetailLabelRow(
				book?.dateAddedFormatted,
				R.string.detail_label_year_added_on,
				null,
				composer,
				0,
				4
			)
			// Three groups of F, G, F, F close the levels from measurePolicy3, measurePolicy1 and
			// measurePolicy in that order; adding or removing a level means changing these groups
			// too.
			composer.F()
			composer.G()
			composer.F()
			composer.F()
			composer.F()
			composer.G()
			composer.F()
			composer.F()
			composer.F()
			composer.G()
			composer.F()
			composer.F()
		} else {
			composer.w()
		}
	}
}
