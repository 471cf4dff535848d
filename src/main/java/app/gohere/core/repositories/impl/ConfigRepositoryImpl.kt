/*
 * Adapts a ConfigRepository store to SettingsRepository, passing most values straight through from
 * the store while keeping the enabled flag only in memory.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.storage.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class ConfigRepositoryImpl(private val configStore: ConfigRepository) : SettingsRepository {
    /**
     * Starts false for each new instance and is never written to configStore, so setEnabled lasts
     * only as long as this object.
     */
    private val mutableEnabled = MutableStateFlow<Boolean>(false)
    override val enabled: Flow<Boolean> = mutableEnabled

    override suspend fun setEnabled(enabled: Boolean) {
        mutableEnabled.value = enabled
    }

    private val bannerId = configStore.bannerId

    override val clientId = configStore.uberClientId
    override val mapRadius = configStore.mapRadius
    override val hasCheckedInstallReferrer = configStore.hasCheckedInstallReferrer
    override suspend fun enable() {
        configStore.setHasCheckedInstallReferrer(true)
    }
}
