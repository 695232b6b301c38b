/*
 * WebViewClient that reports navigation to the view model. History updates and page finishes both
 * send UrlLoadedIntent, so one navigation can report the same URL twice.
 */
package app.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mireno.app.ui.screens.web.WebActivity
import timber.log.Timber

class WebPageClient(val activity: WebActivity) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        activity.viewModel.sendIntent(UrlLoadedIntent(url))
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.viewModel.sendIntent(UrlLoadedIntent(url))
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val errorCode = error?.errorCode
        val errorDescription = error?.description
        // Connection, host-lookup and timeout failures go unlogged; every other code is logged.
        if (errorCode != ERROR_CONNECT && errorCode != ERROR_HOST_LOOKUP && errorCode != ERROR_TIMEOUT) {
            Timber.e("Failed to load url | ErrorCode: $errorCode | Error Description: $errorDescription")
        }
        // This runs for every error, including failed subresources, whether or not it was logged.
        activity.viewModel.sendIntent(WebForwardItem.INSTANCE)
    }
}
