package app.core

import java.time.Clock

/**
 * The clock that time stamps come from.
 */
fun clockSource(): Clock = Clock.systemUTC()
