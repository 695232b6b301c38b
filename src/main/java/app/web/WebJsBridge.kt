/*
 * JavaScript bridge: the page posts a JSON string, which is parsed into a Payload, and a CLOSE
 * action sends the back item.
 */
package app.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.mireno.app.ui.screens.web.Payload
import com.mireno.app.ui.screens.web.WebActivity
import json.asObject

class WebJsBridge(val activity: WebActivity, view: WebView) {

    @JavascriptInterface fun postMessage(payload: String) {
        // If parsing yields null, error throws IllegalStateException on the WebView's JavaScript
        // thread.
        val message = asObject(Payload::class.java, payload) ?: error("no payload?")
        if (message.action == "CLOSE") activity.viewModel.sendIntent(WebBackItem.INSTANCE)
    }
}
