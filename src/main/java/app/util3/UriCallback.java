/*
 * Receives either a ready Uri or a Throwable describing a failure.
 */
package app.util3;

import android.net.Uri;

public interface UriCallback {
    void onUriReady(Uri uri);
    void onError(Throwable throwable);
}
