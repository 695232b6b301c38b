/*
 * Hosts a WebView that loads the URL from the launching intent and routes all UI changes through
 * WebViewModel. User actions and results are sent to the model as intents, and the model updates
 * WebState. The observer renders LOAD_URL states as a toolbar plus a page load and hands every
 * other state type to WebActionHandler. Each emitted visitedUrls list becomes the activity result.
 * WebState is kept across recreation through the instance bundle under "instance.state".
 */
package com.mireno.app.ui.screens.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.core4.putParcelableSafe as putParcelableValue
import app.core4.requireValue
import com.mireno.app.R
import databinding.ActivityWebBinding as ContactKind
import app.web.BaseWebActivity
import app.web.ImageFileSelectionIntent
import app.web.LoadUrlType as ListingType
import app.web.LoadUrlIntent
import app.web.WebActionHandler
import app.web.WebBackItem
import app.web.WebFileChooserClient
import app.web.WebJsBridge
import app.web.WebPageClient
import app.web.WebState

class WebActivity : BaseWebActivity() {

    var fileCallback: ValueCallback<Array<Uri>>? = null

    val viewModel: WebViewModel by viewModels()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ContactKind.inflate(layoutInflater) }

    /**
     * Must run before any URL is loaded, because it sets the content view and installs the
     * JavaScript bridge ("JSInterface") and the page and chrome clients.
     */
    fun initView() {
        setContentView(binding.root)
        WebView.setWebContentsDebuggingEnabled(false)
        val webView = binding.webView
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        webView.addJavascriptInterface(WebJsBridge(this, webView), "JSInterface")
        webView.webViewClient = WebPageClient(this)
        webView.webChromeClient = WebFileChooserClient(this)
    }

    fun observe() {
        // Runs for every state change. Only LOAD_URL touches the toolbar and page; all other types
        // go to WebActionHandler.
        viewModel.state().observe(this) { state ->
            when (state.type) {
                ListingType.LOAD_URL -> {
                    renderToolbar(state.isCheckIn)
                    state.url?.let { loadUrl(it) }
                }
                else -> WebActionHandler(this, 0)(state)
            }
            // The result is replaced on every emission, so the caller sees the latest list when
            // the activity finishes.
            state.visitedUrls?.let { setResult(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        // The state is restored from the bundle or started empty. It must be set synchronously
        // before any intent is sent, because the view model reads it with requireValue.
        val saved = savedInstanceState?.getParcelable<WebState>("instance.state")
        model.state().value = saved ?: WebState()
        observe()
        val isCheckIn = intent.getBooleanExtra("IS_CHECK_IN", false)
        // A launch without a "URL" extra fails here. A missing "IS_CHECK_IN" extra defaults to
        // false, which is what loadUrlIntent relies on.
        val url = intent.getStringExtra("URL") ?: throw IllegalStateException("No URL on intent?")
        // The view model applies LOAD_URL with postValue. The observer therefore receives it on a
        // later main-thread pass, after initView below has set up the WebView.
        viewModel.sendIntent(LoadUrlIntent(url, isCheckIn))
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            when (resultCode) {
                RESULT_OK -> {
                    // An image Uri under the app-specific extra takes precedence over the intent's
                    // data. If both are absent, a null Uri is sent, and the file callback receives
                    // null.
                    val imageUri = data?.extras?.get("com.mireno.app.IMAGE_URI") as? Uri
                    val uri = imageUri ?: data?.data
                    viewModel.sendIntent(ImageFileSelectionIntent(uri))
                }
                // A cancelled pick completes the pending callback with null, so the page's file
                // input is not left waiting.
                RESULT_CANCELED -> viewModel.fileCallback?.onReceiveValue(null)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        viewModel.sendIntent(WebBackItem.INSTANCE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val task = Runnable { showPhotoDialog() }
        // The photo picker opens only for request 13691 when the first permission is granted. A
        // denial or an empty result array does nothing.
        if (requestCode == 13691 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            task.run()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val model = viewModel
        // The state is saved with type BASE and no error, so a recreated activity does not replay
        // a one-off action or failure from before.
        outState.putParcelableValue(
            "instance.state",
            model.state().requireValue().copy(type = ListingType.BASE, error = null)
        )
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    fun renderToolbar(isCheckIn: Boolean) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setBackArrow(true)
        // The close button goes through onBackPressed, so it follows the same WebBackItem path as
        // the system back key.
        binding.toolbar.closeButtonListener = { onBackPressed() }
        // Check-in pages show a title from resources and no back arrow.
        if (isCheckIn) {
            val toolbar = binding.toolbar
            val title = toolbar.resources.getString(R.string.map_fragment_callback_action)
            toolbar.setTitle(title)
            toolbar.setBackArrow(false)
        }
    }

    /**
     * The page's file input asked for an image: opens the system image picker for request 1001,
     * whose result [onActivityResult] hands to the view model (the picked content Uri).
     */
    fun showPhotoDialog() {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(pick, null), 1001)
    }

    fun setResult(visitedUrls: List<String>) {
        val intent = Intent()
        // The list is stored as a String array under RESULT_EXTRA_VISITED_URLS.
        intent.putExtra(RESULT_EXTRA_VISITED_URLS, visitedUrls.toTypedArray())
        setResult(RESULT_OK, intent)
    }

    companion object {
        const val REQUEST_EMPLOYEE_SCREENING = 9421

        const val FEATURE_ID_WEBVIEW = "android.software.webview"

        const val RESULT_EXTRA_VISITED_URLS = "VISITED_URLS"

        @JvmStatic
        fun start(
            fragment: Fragment,
            requestCode: Int,
            url: String,
            isCheckIn: Boolean
        ) {
            // The caller's fragment receives this activity's result under requestCode.
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), WebActivity::class.java)
                    .putExtra("URL", url)
                    .putExtra("IS_CHECK_IN", isCheckIn),
                requestCode
            )
        }

        /**
         * The intent carries no "IS_CHECK_IN" extra, so the page opens in non-check-in mode.
         */
        @JvmStatic
        fun loadUrlIntent(
            context: Context,
            url: String
        ): Intent = Intent(context, WebActivity::class.java).putExtra("URL", url)
    }
}
