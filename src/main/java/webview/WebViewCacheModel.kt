/*
 * Cached web view load with microsecond timing and optional vitals JSON.
 */
package webview

internal data class WebViewCacheModel(
    val url: String,
    val startTimeStampMicro: Long,
    val durationMicro: Long,
    val isFulScreen: Boolean,
    val vitalsJsonObject: String?
)
