/*
 * Holds a nullable URI; SSOIntentSender sends an instance of it into the SSO view model's channel.
 */
package app.sso

import android.net.Uri

data class ParseDeepLinkIntent(val uri: Uri?)
