/*
 * Keeps search terms in a `SearchHistoryProto` DataStore: `searchFlow` emits the stored list on
 * each change, and `saveSearch` replaces that list, in one `updateData` transaction, with what
 * `ListMerger.merge` returns.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * `SearchHistoryStore` 做什么
 * - 对 DataStore 的封装，提供 `Flow<List<String>>` 以订阅搜索历史，提供 `saveSearch(search)`
 *   用于将新关键词合并并保存到本地存储。
 *
 * 注意事项 / 陷阱
 * - 写操作通过 `updateData` 进行原子写；
 * - 调用 `saveSearch` 会先清空列表，再写入合并策略返回的结果，而非直接追加。
 */
class SearchHistoryStore(
    private val searchHistoryDataStore: DataStore<SearchHistoryProto>,
    private val storeStrategy: ListMerger,
) {

    val searchFlow: Flow<List<String>> = searchHistoryDataStore.data.mapToSearchList()

    suspend fun saveSearch(search: String) {
        searchHistoryDataStore.updateData {
            it.toBuilder()
                .clearSearch()
                .run {
                    // `it` is the old proto, not the cleared builder, so the merger still receives
                    // the previous entries.
                    val searches = storeStrategy.merge(search, it.searchList)
                    addAllSearch(searches)
                }.build()
        }
    }

    private fun Flow<SearchHistoryProto>.mapToSearchList() =
        map { it.searchList }

}
