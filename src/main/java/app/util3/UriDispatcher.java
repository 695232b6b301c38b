/*
 * Runnable that hands a Uri to a UriCallback; the constructors differ only in argument order, and
 * that order sets the mode that decides the checks.
 */
package app.util3;

import android.net.Uri;

public final class UriDispatcher implements Runnable {
    public final int mode;
    public final UriCallback callback;
    public final boolean ok;
    public final Uri uri;

    public UriDispatcher(boolean ok, UriCallback callback, Uri uri) {
        this.mode = 1;
        this.ok = ok;
        this.callback = callback;
        this.uri = uri;
    }

    public UriDispatcher(boolean ok, Uri uri, UriCallback callback) {
        this.mode = 0;
        this.ok = ok;
        this.uri = uri;
        this.callback = callback;
    }

    /**
     * Mode 1 calls onUriReady only when ok and the callback is non-null, even with a null uri, and
     * otherwise does nothing. Mode 0 needs a non-null callback and calls onError unless ok and uri
     * are both set.
     */
    @Override public void run() { if (mode == 1) {
        if (this.ok) {
            if (this.callback != null) {
                this.callback.onUriReady(uri);
            }
        }
    } else {
        if (ok && uri != null) {
            callback.onUriReady(uri);
        } else {
            callback.onError(new Throwable("Uri equal null"));
        }
    } }
}
