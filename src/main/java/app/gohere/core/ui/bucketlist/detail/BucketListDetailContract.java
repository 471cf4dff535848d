package app.gohere.core.ui.bucketlist.detail;

import kotlinx.coroutines.O;
import kotlinx.coroutines.flow.Q;

/**
 * Contract for the detail screen: bind to a scope, then refresh or observe state.
 */
public interface BucketListDetailContract {
    void bindBucketList(O scope);

    void refresh();

    Q observeState();
}
