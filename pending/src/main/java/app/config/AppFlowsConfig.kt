/*
 * Serves app-flow settings from a preference store, each held as a PreferenceProperty of key and
 * default and read through a Kotlin property delegate. The store comes from casting the
 * diagnostics holder's target to PrefsStore during construction, so a target of any other type
 * makes construction throw ClassCastException. Through AppFlowsFeature the class answers two
 * questions: the request limit, which is passed through the dispatcher's scaleTimeout, and whether
 * the feature is on, which also needs the session to be enabled.
 */
package app.config

import app.diagnostics.TypedHolder
import app.dispatch2.Dispatcher
import preferences.PreferenceProperty
import prefs.PrefsStore
import session.AppSession

/**
 * diagnosticsTarget is read only while the fields initialise, so an instance keeps the store but
 * not the holder.
 */
class AppFlowsConfig(
    private val sdkSettings: AppSession,
    private val timeConverter: Dispatcher,
    diagnosticsTarget: TypedHolder,
) : AppFlowsFeature {

    //region Constants

    private companion object {
        /**
         * Each string is the key its setting is saved under; renaming one makes the setting read a
         * different entry.
         */
        const val APP_FLOWS_FEATURE_ENABLED = "key_app_flows_feature_enabled"
        const val APP_FLOWS_ATTRIBUTES_FEATURE_ENABLED = "key_app_flow_attributes_enabled"
        const val APP_FLOWS_REQUEST_LIMIT = "key_app_flows_request_limit"
        const val APP_FLOWS_STORE_LIMIT = "key_app_flows_store_limit"
        const val APP_FLOWS_ATTRIBUTES_STORE_LIMIT = "key_app_flow_attributes_store_limit"
        const val APP_FLOWS_IDLING_TIME_THRESHOLD = "key_app_flows_idling_time_threshold_ms"
    }

    //endregion

    //region Properties

    private val preferencesProvider = diagnosticsTarget.target as PrefsStore

    //region DI

    private val requestLimitSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_REQUEST_LIMIT,
            200
        )
    private val storeLimitSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_STORE_LIMIT,
            1000
        )
    /**
     * Defaults to false, so the feature stays off until a true value is stored under its key.
     */
    private val featureEnabledSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_FEATURE_ENABLED,
            false
        )
    private val attributesEnabledSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_ATTRIBUTES_FEATURE_ENABLED,
            true
        )
    private val attributesStoreLimitSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_ATTRIBUTES_STORE_LIMIT,
            5
        )
    private val idlingTimeThresholdSetting =
        PreferenceProperty(
            preferencesProvider,
            APP_FLOWS_IDLING_TIME_THRESHOLD,
            60000
        )

    //endregion

    //region Delegates

    private var _requestLimit: Int by requestLimitSetting
    private var _storeLimit: Int by storeLimitSetting
    private var featureEnabled: Boolean by featureEnabledSetting
    private var attributesEnabled: Boolean by attributesEnabledSetting
    private var attributesStoreLimit: Int by attributesStoreLimitSetting
    private var idlingTimeThresholdMs: Int by idlingTimeThresholdSetting

    //endregion

    //endregion

    //region Public Methods

    override fun getRequestLimit(): Int = timeConverter
        .scaleTimeout(_requestLimit.toLong())
        .toInt()

    /**
     * Short-circuit && reads the stored flag only when the session is enabled; with the default
     * false flag this returns false even for an enabled session.
     */
    override fun isFeatureEnabled(): Boolean {
        return sdkSettings.isEnabled()
                && featureEnabled
    }

    //endregion
}
