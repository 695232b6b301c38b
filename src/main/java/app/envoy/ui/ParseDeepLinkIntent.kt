/*
 * A deep link intent carrying a URI and an optional bundle of extras.
 */
package app.envoy.ui

import android.net.Uri
import android.os.Bundle

data class ParseDeepLinkIntent(
    val uri: Uri,
    val extras: Bundle?,
) : DeepLinkIntent()
