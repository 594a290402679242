/*
 * A shared no-argument callback that returns at once without any side effect.
 */
package app.ui.bookdetail

import kotlin.jvm.internal.Lambda

object NoOpActionLambda : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
	}
}
