/*
 * Adds embedded and lang query parameters to a valid URL and returns any other text unchanged.
 */
package app.core4

import android.net.Uri
import android.webkit.URLUtil
import java.util.Locale

fun appendLocaleParams(urlText: String): String {
    if (!URLUtil.isValidUrl(urlText)) return urlText

    val locale = Locale.getDefault().toLanguageTag()
    val language = Locale.CHINESE.language

    // Checks run in order, so zh-Hant-TW gives zh-Hant, while zh-TW falls through to the plain zh
    // check and gives zh-Hans; unmatched tags such as de-DE send only de.
    val localeVariant = when {
        locale.startsWith("sv") -> "sv-SE"
        locale.startsWith("pt") -> "pt-BR"
        locale.startsWith("ms") -> "ms-MY"
        locale.startsWith("hi") -> "hi-IN"
        locale.startsWith("zh-Hant") -> "zh-Hant"
        locale.startsWith("zh-Hans") -> "zh-Hans"
        locale.startsWith(language) -> "zh-Hans"
        else -> Locale.getDefault().language
    }

    return Uri.parse(urlText)
        .buildUpon()
        .appendQueryParameter("embedded", "acme-mobile")
        .appendQueryParameter("lang", localeVariant)
        .build()
        .toString()
}
