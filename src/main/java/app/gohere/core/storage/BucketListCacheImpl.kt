/*
 * Holds an in-memory cache of bucket lists in two state flows keyed by bucket list id: one of
 * summary infos with their places and one of detailed lists. Each suspend mutator switches to the
 * injected dispatcher and replaces a whole map through update or assignment. Each observe method
 * wraps a state flow in a small Flow adapter that turns each emitted map into a list or a single
 * entry. The two maps are written one after the other, so a collector can briefly see one changed
 * before the other.
 */
package app.gohere.core.storage

import app.gohere.core.network.model.BucketListDto
import app.gohere.core.network.model.BucketListInfoDto
import app.gohere.core.network.model.PlaceWithImageDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class BucketListCacheImpl(
    private val defaultDispatcher: CoroutineDispatcher,
) : BucketPlaceDao {
    /**
     * Summary entries; savePlaces replaces this map wholesale, while other writers only edit, add
     * or remove single keys.
     */
    private val bucketListInfos: MutableStateFlow<Map<String, BucketListInfoDto>> =
        MutableStateFlow(emptyMap())
    /**
     * Detailed entries; only saveBucket adds them, and the other writers rename, trim or drop
     * existing ones.
     */
    private val bucketListDtos: MutableStateFlow<Map<String, BucketListDto>> =
        MutableStateFlow(emptyMap())

    /**
     * Each map emission becomes the list of its values in the map's iteration order; an empty
     * cache emits an empty list.
     */
    override fun observeBucketLists(): Flow<List<BucketListInfoDto>> =
        ValuesFlow(bucketListInfos).flowOn(defaultDispatcher)

    override suspend fun deleteBucket(bucketListId: String) {
        withContext(defaultDispatcher) {
            // The two updates are separate, so an observer of infos may see the removal before the
            // detailed entry is gone.
            bucketListInfos.update { it - bucketListId }
            bucketListDtos.update { it - bucketListId }
        }
    }

    override fun observeBucket(bucketListId: String): Flow<BucketListDto?> =
        DtoByIdFlow(bucketListDtos, bucketListId).flowOn(defaultDispatcher)

    override suspend fun clearAll() {
        withContext(defaultDispatcher) {
            // Plain assignment is enough here because the new value does not depend on the old
            // one.
            bucketListInfos.value = emptyMap()
            bucketListDtos.value = emptyMap()
        }
    }

    override fun observePlaces(bucketListId: String): Flow<BucketListInfoDto?> =
        InfoByIdFlow(bucketListInfos, bucketListId).flowOn(defaultDispatcher)

    override suspend fun saveBucket(bucketList: BucketListDto) {
        withContext(defaultDispatcher) {
            // A list with an id already cached replaces the old entry.
            bucketListDtos.update { map -> map + (bucketList.id to bucketList) }
        }
    }

    override suspend fun deletePlaces(bucketListIds: Set<String>, placeId: String) {
        withContext(defaultDispatcher) {
            // Ids not cached are dropped by mapNotNull, so no entry is created: with ids {a, b}
            // and only a cached, only a is rewritten.
            bucketListInfos.update { map ->
                val updatedInfos = bucketListIds.mapNotNull { map[it] }
                    .associate {
                        // Every place with a matching id is removed, duplicates included; lists
                        // without that place are still re-put unchanged.
                        it.id to it.copy(places = it.places.filterNot { place -> place.id == placeId })
                    }
                map + updatedInfos
            }
            bucketListDtos.update { map ->
                val updatedDtos = bucketListIds.mapNotNull { map[it] }
                    .associate {
                        it.id to it.copy(places = it.places.filterNot { place -> place.id == placeId })
                    }
                map + updatedDtos
            }
        }
    }

    override suspend fun savePlace(bucketListIds: Set<String>, place: PlaceWithImageDto) {
        withContext(defaultDispatcher) {
            bucketListInfos.update { map ->
                val updatedInfos = bucketListIds.mapNotNull { map[it] }
                    .associate { it.id to it.copy(places = it.places + place) }
                map + updatedInfos
            }
            // Detailed bucket lists are dropped so they get reloaded with the new place.
            bucketListDtos.update { it - bucketListIds }
        }
    }

    override suspend fun moveBucketPlace(bucketListId: String, name: String) {
        withContext(defaultDispatcher) {
            bucketListInfos.update { map ->
                val info = map[bucketListId] ?: return@update map
                map + (bucketListId to info.copy(name = name))
            }
            bucketListDtos.update { map ->
                val dto = map[bucketListId] ?: return@update map
                map + (bucketListId to dto.copy(name = name))
            }
        }
    }

    override suspend fun savePlaces(bucketLists: List<BucketListInfoDto>) {
        withContext(defaultDispatcher) {
            // Infos not in the new list are discarded, and the detailed map is left as is; if two
            // inputs share an id, the later one wins.
            bucketListInfos.value = bucketLists.associateBy { it.id }
        }
    }

    /** Emits the values of each source map as a list. */
    private class ValuesFlow(
        private val source: Flow<Map<String, BucketListInfoDto>>,
    ) : Flow<List<BucketListInfoDto>> {
        override suspend fun collect(collector: FlowCollector<List<BucketListInfoDto>>) {
            // A new collector wraps each downstream, so every collect call maps the source
            // independently.
            source.collect(ValuesCollector(collector))
        }

        private class ValuesCollector(
            private val downstream: FlowCollector<List<BucketListInfoDto>>,
        ) : FlowCollector<Map<String, BucketListInfoDto>> {
            override suspend fun emit(value: Map<String, BucketListInfoDto>) {
                // toList copies the values, so the emitted list does not track later maps.
                downstream.emit(value.values.toList())
            }
        }
    }

    /** Emits the entry stored under [bucketListId] in each source map, or null. */
    private class InfoByIdFlow(
        private val source: Flow<Map<String, BucketListInfoDto>>,
        private val bucketListId: String,
    ) : Flow<BucketListInfoDto?> {
        override suspend fun collect(collector: FlowCollector<BucketListInfoDto?>) {
            source.collect(InfoByIdCollector(collector, bucketListId))
        }

        private class InfoByIdCollector(
            private val downstream: FlowCollector<BucketListInfoDto?>,
            private val bucketListId: String,
        ) : FlowCollector<Map<String, BucketListInfoDto>> {
            override suspend fun emit(value: Map<String, BucketListInfoDto>) {
                // Emits null when the id is absent, and may repeat the same entry when only other
                // ids in the map changed.
                downstream.emit(value[bucketListId])
            }
        }
    }

    /** Emits the entry stored under [bucketListId] in each source map, or null. */
    private class DtoByIdFlow(
        private val source: Flow<Map<String, BucketListDto>>,
        private val bucketListId: String,
    ) : Flow<BucketListDto?> {
        override suspend fun collect(collector: FlowCollector<BucketListDto?>) {
            source.collect(DtoByIdCollector(collector, bucketListId))
        }

        private class DtoByIdCollector(
            private val downstream: FlowCollector<BucketListDto?>,
            private val bucketListId: String,
        ) : FlowCollector<Map<String, BucketListDto>> {
            override suspend fun emit(value: Map<String, BucketListDto>) {
                // Emits null once the detailed entry is deleted or dropped by savePlace, until
                // saveBucket stores it again.
                downstream.emit(value[bucketListId])
            }
        }
    }
}
