/*
 * Contract for the overview screen: a StateFlow of Resource-wrapped SelectableBucketListInfo
 * lists, plus refresh.
 */
package app.gohere.core.ui.bucketlist.overview;

import java.util.List;

import app.gohere.core.model.Resource;
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo;
import kotlinx.coroutines.flow.StateFlow;

public interface BucketListOverviewContract {
    StateFlow<Resource<List<SelectableBucketListInfo>>> observeBucketLists();

    void refresh();
}
