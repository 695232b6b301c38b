/*
 * Runnable that passes its stored NetworkRequest to the listener's onRequest when run. Type 0 and
 * every other type make the same call, so the type value never changes what happens.
 */
package app.tasks7;

import app.analytics.CrashlyticsListener;

import network.NetworkRequest;

public final class ActionRunnable implements Runnable {
    public final CrashlyticsListener listener;
    public final NetworkRequest request;
    public final int type;

    public ActionRunnable(CrashlyticsListener ibgNetworkListener, NetworkRequest networkRequest, int i) {
        this.type = i;
        this.listener = ibgNetworkListener;
        this.request = networkRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches are identical, so any type, including 0, ends in one onRequest call.
        switch (this.type) {
            case 0:
                this.listener.onRequest(this.request);
                break;
            default:
                this.listener.onRequest(this.request);
                break;
        }
    }
}
