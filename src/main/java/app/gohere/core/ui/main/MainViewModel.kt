/*
 * Exposes the settings repository's enabled flow with false values dropped, so a collector sees
 * nothing until it turns true. Repeated true values pass through as often as the source emits
 * them.
 */
package app.gohere.core.ui.main

import androidx.lifecycle.ViewModel
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.repositories.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * State of the main screen: whether the server asked for an app update, and the settings the
 * user can change outside the app, reported at start.
 */
class MainViewModel(
    settingsRepository: SettingsRepository,
    private val analytics: AnalyticsListener,
) : ViewModel() {
    /**
     * Emits each time the server asks for an app update.
     */
    val state: Flow<Boolean> = settingsRepository.enabled.filter { it }

    fun logSettingsAction() = analytics.onStart()
}
