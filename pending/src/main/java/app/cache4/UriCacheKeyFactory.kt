package app.cache4

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.imaging.request.RequestContext
import app.util.allowedConfigs

class UriCacheKeyFactory : CacheKeyFactory {
    override fun createKey(
        any: Any,
        requestContext: RequestContext,
    ): String {
        // Any other type makes this cast throw ClassCastException, so callers must only pass Uri
        // data.
        val data = any as Uri

        val prefix: String
        prefix =
            if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                // Initializes the util file's static state before reading the configuration.
                allowedConfigs
                // Resource URIs resolve differently in night mode, so the night bits are part of the key.
                "$data-${requestContext.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)}"
            } else {
                // Other schemes key on the URI string alone, unaffected by theme.
                data.toString()
            }

        return prefix
    }
}
