/*
 * Intent carrying an image URI, which may be null.
 */
package app.web

import android.net.Uri

data class ImageFileSelectionIntent(val uri: Uri?) : WebIntent()
