/*
 * Contract that returns an android.net.Uri.
 */
package app.gohere.core.network;

import android.net.Uri;

public interface UriProvider {
    Uri getUri();
}
