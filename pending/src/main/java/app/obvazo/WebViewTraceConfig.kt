/*
 * Decides whether web-view tracing is on, using settings persisted in a preference store. Each
 * setting is a PreferenceProperty over one shared PrefsStore, with its own key and default, and is
 * read through a delegated read-only property. isFeatureEnabled combines session state, two
 * UI-loading flags and the stored feature flag.
 */
package app.obvazo

import app.diagnostics.TypedHolder
import app.dispatch2.Dispatcher
import preference.PreferenceProperty
import prefs.PrefsStore
import session.AppSession

internal class WebViewTraceConfig(
    private val session: AppSession,
    private val remoteConfig: Dispatcher,
    storeHolder: TypedHolder
) : FeatureToggle {

    /**
     * The holder's target is cast unchecked, so a target that is not a PrefsStore throws
     * ClassCastException during construction.
     */
    private val prefsStore: PrefsStore = storeHolder.target as PrefsStore

    private val featureEnabledRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_feature_enabled",
        default = false
    )

    private val requestLimitRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_request_limit",
        default = 200
    )

    private val storeLimitRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_store_limit",
        default = 1000
    )

    private val callbackThresholdRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_max_callback_threshold",
        default = 2000
    )

    private val partialEnabledRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_partial_feature_enabled",
        default = false
    )

    private val partialPercentageRef = PreferenceProperty(
        prefsStore = prefsStore,
        key = "key_web_view_trace_partial_view_percentage",
        default = 0.75f
    )

    private val _requestLimit by this.requestLimitRef
    private val _storeLimit by this.storeLimitRef
    private val featureEnabled by this.featureEnabledRef
    private val isTraceSupported = true
    private val maxCallbackThresholdMs by this.callbackThresholdRef
    private val partialViewEnabled by this.partialEnabledRef
    private val partialViewPercentage by this.partialPercentageRef

    /**
     * Checks run left to right and stop at the first false, so an inactive session skips both
     * store reads. A null prefsStore counts as false. The config value is cast to Boolean, so a
     * missing or non-Boolean value throws instead of returning false.
     */
    override fun isFeatureEnabled(): Boolean {
        return session.isActive() &&
                session.prefsStore?.getBoolean("UI_LOADING_ENABLED", false) == true &&
                (session.configStore.read("UI_LOADING_SDK_ENABLED") as Boolean) &&
                featureEnabled && isTraceSupported
    }
}
