/*
 * Intent carrying the WebView file-chooser callback, which expects selected URIs.
 */
package app.web

import android.net.Uri
import android.webkit.ValueCallback

data class FileSelectorIntent(val filePathCallback: ValueCallback<Array<Uri>>) : WebIntent()
