/*
 * Contract for the detail screen: bind to a caller-given CoroutineScope, refresh, and expose state
 * as a StateFlow of Resource.
 */
package app.gohere.core.ui.bucketlist.detail;

import app.gohere.core.model.Resource;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface BucketListDetailContract {
    void bindBucketList(CoroutineScope scope);

    void refresh();

    StateFlow<Resource<BucketListDetailState>> observeState();
}
