/*
 * Holds keyword sanitization settings in a preference store taken by casting the diagnostics
 * holder's target to PrefsStore, with each setting a PreferenceProperty of key and default read
 * and written through a private delegate.
 */
package app.sanitize

import app.diagnostics.TypedHolder
import preferences.PreferenceProperty
import prefs.PrefsStore
import session.AppSession

class KeywordSanitizationConfig(
    appSession: AppSession,
    diagnosticsTarget: TypedHolder,
) {

    //region Constants

    private companion object {
        const val KEYWORD_SANITIZATION_FEATURE_KEY = "IS_KW_SANITIZATION_FEATURE_ENABLED"
        const val KEYWORD_SANITIZATION_KEYWORDS_KEY = "SANITIZATION_KEYWORDS"
    }

    //endregion

    //region Properties

    private val preferencesProvider = diagnosticsTarget.target as PrefsStore

    //region DI

    private val keywordSanitizationEnabledSetting =
        PreferenceProperty(
            preferencesProvider,
            KEYWORD_SANITIZATION_FEATURE_KEY,
            true
        )

    /**
     * With nothing stored under its key, the keyword set is ReservedKeys.reservedKeys; the enable
     * flag above defaults to true.
     */
    private val sanitizationKeywordsSetting =
        PreferenceProperty(
            preferencesProvider,
            KEYWORD_SANITIZATION_KEYWORDS_KEY,
            ReservedKeys.reservedKeys
        )

    //endregion

    //region Delegates

    private var keywordSanitizationFeatureEnabled: Boolean by keywordSanitizationEnabledSetting
    private var iBGSanitizationKeywords: Set<String> by sanitizationKeywordsSetting

    //endregion

    //endregion

}
