/*
 * WebChromeClient that routes page file-chooser requests into the view model's intent stream and
 * stores the callback on the view model.
 */
package app.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.mireno.app.ui.screens.web.WebActivity

class WebFileChooserClient(val activity: WebActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {

        activity.viewModel.sendIntent(FileSelectorIntent(filePathCallback))
        activity.viewModel.fileCallback = filePathCallback
        // Returning true tells WebView the app handles the chooser, so filePathCallback must be
        // invoked later.
        return true
    }
}
