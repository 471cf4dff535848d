package app.gohere.core.ui.bucketlist.overview;

import kotlinx.coroutines.flow.Q;

/**
 * Overview contract exposing the bucket lists as a flow plus a refresh trigger.
 */
public interface BucketListOverviewContract {
    Q observeBucketLists();

    void refresh();
}
