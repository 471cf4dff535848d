/*
 * Stores app configuration in a proto DataStore and exposes each stored field as a Flow. Each
 * setter is an atomic read-modify-write through updateData. Nullable string setters store the
 * serializer's default in place of null, and the matching public flows turn that default back into
 * null. A separate in-memory shared flow carries refresh requests and is never written to the
 * DataStore.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore
import app.gohere.core.model.GenuineStatus
import app.gohere.core.storage.serializer.ConfigSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ConfigRepository(private val dataStore: DataStore<ConfigProto>) {

    suspend fun setBannerId(id: String?) {
        dataStore.updateData {
            // A null id is stored as the default value, so after setBannerId(null) the bannerId
            // flow emits null.
            it.toBuilder().setBannerId(id ?: ConfigSerializer.defaultValue.bannerId).build()
        }
    }

    suspend fun setUberClientId(id: String?) {
        dataStore.updateData {
            it.toBuilder().setUberClientId(id ?: ConfigSerializer.defaultValue.uberClientId).build()
        }
    }

    suspend fun setMothershipAccountId(id: String?) {
        dataStore.updateData {
            it.toBuilder().setMothershipAccountId(id ?: ConfigSerializer.defaultValue.mothershipAccountId).build()
        }
    }

    suspend fun setPromotedPlacesSearchRadius(radius: Int) {
        dataStore.updateData {
            it.toBuilder().setPromotedPlacesSearchRadius(radius).build()
        }
    }

    suspend fun setMapRadius(meters: Int) {
        dataStore.updateData {
            it.toBuilder().setMapRadius(meters).build()
        }
    }

    suspend fun setIosAppId(id: String?) {
        dataStore.updateData {
            it.toBuilder().setIosAppId(id ?: ConfigSerializer.defaultValue.iosAppId).build()
        }
    }

    suspend fun setIosStoreId(id: String?) {
        dataStore.updateData {
            it.toBuilder().setIosStoreId(id ?: ConfigSerializer.defaultValue.iosStoreId).build()
        }
    }

    suspend fun setIntegrityState(state: Boolean) {
        // The boolean is stored as the GenuineStatus code, and integrityState decodes it with
        // fromCode.
        val status = if (state) GenuineStatus.IS_GENUINE else GenuineStatus.NOT_GENUINE
        dataStore.updateData { it.toBuilder().setIntegrityState(status.code).build() }
    }

    /**
     * Emits null whenever the stored value equals the default, even if a caller explicitly set
     * that same string. There is no distinctUntilChanged, so it re-emits on a write to any field.
     */
    val bannerId: Flow<String?> = dataStore.data.map {
        it.bannerId.takeIf { id -> id != ConfigSerializer.defaultValue.bannerId }
    }

    val uberClientId: Flow<String?> = dataStore.data.map {
        it.uberClientId.takeIf { id -> id != ConfigSerializer.defaultValue.uberClientId }
    }

    private val mothershipAccountId: Flow<String?> = dataStore.data.map {
        it.mothershipAccountId.takeIf { id -> id != ConfigSerializer.defaultValue.mothershipAccountId }
    }

    val promotedPlacesSearchRadius: Flow<Int> = dataStore.data.map {
        it.promotedPlacesSearchRadius
    }

    val mapRadius: Flow<Int> = dataStore.data.map {
        it.mapRadius
    }

    private val iosAppId: Flow<String> = dataStore.data.map {
        it.iosAppId
    }

    private val iosStoreId: Flow<String> = dataStore.data.map {
        it.iosStoreId
    }

    /**
     * Whether the user has opened the app before.
     */
    val hasOpenedAppBefore: Flow<Boolean> = dataStore.data.map {
        // Every write to any field makes dataStore.data emit again. distinctUntilChanged drops the
        // repeats when only other fields changed.
        it.hasOpenedAppBefore
    }.distinctUntilChanged()

    /**
     * Whether the install referrer has already been checked.
     */
    val hasCheckedInstallReferrer: Flow<Boolean> = dataStore.data.map {
        it.hasCheckedInstallReferrer
    }.distinctUntilChanged()

    suspend fun setHasCheckedInstallReferrer(value: Boolean) {
        dataStore.updateData {
            it.toBuilder().setHasCheckedInstallReferrer(value).build()
        }
    }

    /**
     * This only ever sets the flag to true, and nothing in this class resets it to false.
     */
    suspend fun markAppOpened() {
        dataStore.updateData {
            it.toBuilder().setHasOpenedAppBefore(true).build()
        }
    }

    val integrityState: Flow<GenuineStatus> = dataStore.data.map {
        GenuineStatus.fromCode(it.integrityState)
    }.distinctUntilChanged()

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent force value.
     * With no subscribers, emit returns at once and keeps the value in the replay cache.
     */
    private val refreshEvents = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Exposed as a read-only Flow, so requestRefresh is the only way to emit.
     */
    val configChanges: Flow<Boolean> = refreshEvents

    /**
     * Emits a refresh event carrying [force] to subscribers of [configChanges].
     */
    suspend fun requestRefresh(force: Boolean) {
        refreshEvents.emit(force)
    }
}
