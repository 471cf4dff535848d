/*
 * Contract for binding an Activity and reporting its current DataStatus.
 */
package app.gohere.core.manager;

import android.app.Activity;

import app.gohere.core.model.DataStatus;

public interface ActivityController {
    void bindActivity(Activity activity);

    DataStatus getStatus();
}
