package app.util2

import android.net.Uri
import coil.memory.MemoryCache.Key as CacheKey
import app.core.ThreadLocalDateFormat
import timber.log.Timber
import java.text.ParseException
import java.util.Date

/**
 * Extracts the expiry of a presigned S3 url into the envoy.date header of the returned key.
 */
public fun buildSignedRequest(path: String,
                              uri: Uri, currentTimeSeconds: Long,
): CacheKey {
    val extraHeaders = mutableMapOf<String, String>()
    //Envoy header value is a Unix timestamp in seconds: one day from now by default,
    //or derived from the url parameters.
    if (uri.queryParameterNames.isEmpty()) {
        //Default envoy.date is 1 day from now
        extraHeaders.put(ENVOY_DATE_HEADER, (currentTimeSeconds + HALF_DAY_IN_SECONDS * 2).toString())
    } else {
        //First we need to detect "start date" of the pre-signed url
        var startDate: Date? = null
        // A missing or empty date falls back to the current time below.
        val strDate = uri.getQueryParameter(X_AMZ_DATE)
        val dateFormat = ThreadLocalDateFormat(DATE_FORMAT, "Z")
        try {
            if (!strDate.isNullOrEmpty()) {
                startDate = dateFormat.get().parse(strDate)
            }
        } catch (e: ParseException) {
            // An unparsable date is logged and treated as missing.
            Timber.e(
                "ERROR: Unable to parse date string $strDate using format: $dateFormat"
            )
        }

        var startTimeInUnix = currentTimeSeconds
        if (startDate != null) {
            // Date.time is milliseconds; divided to seconds to match currentTimeSeconds.
            startTimeInUnix = startDate.time / 1000
        }

        //Then the validity duration, one day unless the url gives one
        var expires = DEFAULT_EXPIRES
        val expiresParameter = uri.getQueryParameter(X_AMZ_EXPIRES)
        if (expiresParameter != null) {
            // A non-numeric value falls back to one day rather than failing.
            expires = expiresParameter.toLongOrNull() ?: DEFAULT_EXPIRES
        }
        // For example a start of 1000 seconds and X-Amz-Expires of 3600 gives 4600.
        extraHeaders.put(ENVOY_DATE_HEADER, (startTimeInUnix + expires).toString())
    }
    var key = path
    return CacheKey(key, extraHeaders.toMap())
}

// Header carrying the computed expiry timestamp
internal const val ENVOY_DATE_HEADER = "envoy.date"
// Query parameter with the validity duration in seconds
private const val X_AMZ_EXPIRES = "X-Amz-Expires"
// Query parameter with the signing date - format is yyyyMMdd'T'HHmmss'Z'
private const val X_AMZ_DATE = "X-Amz-Date"
//1 day in seconds. Used when the url gives no validity duration.
private const val DEFAULT_EXPIRES = 60L * 60 * 24
//12 hours in seconds.
private const val HALF_DAY_IN_SECONDS = 60L * 60 * 12
//Format of the X-Amz-Date parameter
private const val DATE_FORMAT = "yyyyMMdd'T'HHmmss'Z'"
