package com.mireno.app.utils

import android.net.Uri
import android.webkit.URLUtil
import java.util.Locale

object LocaleUtils {
    private const val LANG_SWEDISH = "sv"
    private const val LANG_PORTUGUESE = "pt"
    private const val LANG_MALAY = "ms"
    private const val LANG_HINDI = "hi"
    private const val LANG_CHINESE_TRADITIONAL = "zh-Hant"
    private const val LANG_CHINESE_SIMPLIFIED = "zh-Hans"

    /**
     * Adds language query parameters to a URL for embedded dashboard pages. If the given string is
     * NOT a valid URL, this function will return the input as-is.
     */
    fun addLanguageSupportParams(urlText: String): String {
        /**
         * Matches on the default locale's language tag. The fallback from
         * Locale.getDefault().getLanguage() contains only the language, not the region.
         */

        if (URLUtil.isValidUrl(urlText)) {
            // The full tag includes script and region, for example "zh-Hant-TW" or "pt-PT", so the
            // checks below match by prefix.
            val languageTag = Locale.getDefault().toLanguageTag()
            val envoyLocale: String
            if (languageTag.startsWith(LANG_SWEDISH)) {
                envoyLocale = "sv-SE"
            } else if (languageTag.startsWith(LANG_PORTUGUESE)) {
                // Every Portuguese tag maps here, "pt-PT" included.
                envoyLocale = "pt-BR"
            } else if (languageTag.startsWith(LANG_MALAY)) {
                envoyLocale = "ms-MY"
            } else if (languageTag.startsWith(LANG_HINDI)) {
                envoyLocale = "hi-IN"
            } else if (languageTag.startsWith(LANG_CHINESE_TRADITIONAL)) {
                envoyLocale = "zh-Hant"
            } else if (languageTag.startsWith(LANG_CHINESE_SIMPLIFIED) || languageTag.startsWith(
                    Locale.CHINESE.language
            )
            ) {
                // Reached by "zh-Hans" and any other "zh" tag such as "zh-CN". "zh-Hant" tags are
                // caught by the earlier check and never get here.
                envoyLocale = LANG_CHINESE_SIMPLIFIED
            } else {
                // Only the language is kept, so "fr-CA" becomes "fr".
                envoyLocale = Locale.getDefault().language
            }

            val uri = Uri.parse(urlText)
            // Both parameters are appended, so a URL that already has "lang" ends up with two.
            return uri.buildUpon()
                .appendQueryParameter("embedded", "envoy-mobile")
                .appendQueryParameter("lang", envoyLocale)
                .build()
                .toString()
        }
        return urlText
    }
}
