/*
 * Tracks WebView instances in a list so they can be recycled together. recycleViews posts an
 * ExecutorTask in mode 2 to each view's own message queue, so that work runs through the view
 * rather than on the caller, and then drops the view from the list.
 */
package cache;

import android.webkit.WebView;

import com.bravemex.core.ExecutorTask;
import com.bravemex.core.BraveMexCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WebViewTracker {
    public final ArrayList views = new ArrayList<>();

    public void recycleViews() {
        ArrayList arrayList = this.views;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            WebView webView = (WebView) it.next();
            webView.post(new ExecutorTask(webView, 2));
            it.remove();
        }
        arrayList.clear();
    }

    public WebViewTracker(BraveMexCore braveMexCore) {
        new WeakReference(braveMexCore);
    }

    public WebViewTracker() {
    }
}
