/*
 * A single shared zero-argument callback whose invoke does nothing.
 */
package app.ui.bookdetail

import kotlin.jvm.internal.Lambda

object NoOpAction2Lambda : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
	}
}
