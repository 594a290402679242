package app.route

import b2.c_2
import java.util.ArrayList
import kotlin.math.abs
import w2.m_2
import w2.r_2
import w2.v_2

// Adds up the gaps between neighbouring entries and compares the two axes of that total.
internal fun isSpreadOut(routes: ArrayList<r_2>): Boolean =
    if (routes.size < 2) true else {
        val total = routes
            .dropLast(1)
            .mapIndexed { i, route ->
                val nextRoute = routes[i + 1]
                c_2(
                    gc.r_2.j(
                        abs(c_2.c(nextRoute.e().a()) - c_2.c(route.e().a())),
                        abs(c_2.d(nextRoute.e().a()) - c_2.d(route.e().a()))
                    )
                )
            }.reduce { sum, gap -> c_2(c_2.g(sum.a, gap.a)) }
        // The comparison is strict, so equal totals on both axes give false.
        c_2.d(total.a) < c_2.c(total.a)
    }

internal fun isFlagged(route: r_2) =
    m_2.a(route.h(), v_2.f_4) != null || m_2.a(route.h(), v_2.e_4) != null
