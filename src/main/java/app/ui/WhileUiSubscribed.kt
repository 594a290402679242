package app.ui

import kotlinx.coroutines.flow.SharingStarted

/**
 * Shares a screen's state while the UI collects it, and for five seconds after, so a configuration
 * change doesn't restart the upstream flow.
 */
val WhileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5_000)
