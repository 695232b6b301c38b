package app.core5

import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import okhttp3.Request
import okhttp3.Response

object HttpCacheability {

    /**
     * Status code decides first; a code that passes can still be rejected by a no-store directive
     * on either side.
     */
    fun isCacheable(response: Response, request: Request): Boolean {
        when (response.code) {
            // 308 and 307 are written as literals because HttpURLConnection has no constants for
            // them.
            HTTP_OK,
            HTTP_NOT_AUTHORITATIVE,
            HTTP_NO_CONTENT,
            HTTP_MULT_CHOICE,
            HTTP_MOVED_PERM,
            HTTP_NOT_FOUND,
            HTTP_BAD_METHOD,
            HTTP_GONE,
            HTTP_REQ_TOO_LONG,
            HTTP_NOT_IMPLEMENTED,
            308 -> {
                // These codes can be cached unless headers forbid it.
            }
            // Caching needs Expires, a max-age, public or private. OkHttp reports -1 for
            // maxAgeSeconds when max-age is absent.
            HTTP_MOVED_TEMP,
            307 -> {
                // These codes can only be cached with the right response headers.
                if (response.header("Expires") == null
                        && response.cacheControl.maxAgeSeconds == -1
                        && !response.cacheControl.isPublic
                        && !response.cacheControl.isPrivate
                ) {
                    // A 307 with neither Expires nor Cache-Control ends up here.
                    return false
                }
            }
            else -> {
                // All other codes cannot be cached.
                return false
            }
        }
        // A 'no-store' directive on request or response prevents the response from being cached.

        return !response.cacheControl.noStore
                && !request.cacheControl.noStore

    }
}
