/*
 * Reads Compose tracing settings from preference stores and folds them into a single
 * isTraceEnabled switch. The feature flag and both limits live in the store held by
 * session.target, and the custom-layout toggle lives in the store held by taskDispatcher.payload.
 * Both casts run at construction and throw if either object is not a PrefsStore.
 */
package app.cybenex

import app.diagnostics.TypedHolder
import app.dispatch2.Dispatcher
import flags.AppSession
import app.preferences.BooleanPreference
import prefs.ConfigProperty
import prefs.PrefsStore
import properties.PreferenceProperty
import background.TaskDispatcher

/**
 * BE feature flags that gate Compose tracing.
 */
class ComposeTraceConfig(
    private val traceGate: AppSession,
    private val settings: Dispatcher,
    session: TypedHolder,
    taskDispatcher: TaskDispatcher,
) {

    /**
     * Defaults to false, so tracing stays off until a true value is stored under this key.
     */
    private val featureEnabledPref: ConfigProperty<Boolean> = PreferenceProperty(
        session.target as PrefsStore,
        "key_compose_trace_feature_enabled",
        false,
    )

    // "Custom layout BE" toggle, on by default.
    private val composeCustomLayoutBEEnabledPref: ConfigProperty<Boolean> = BooleanPreference(
        taskDispatcher.payload as PrefsStore,
        "key_compose_layout_be_enabled",
        true,
    )

    // Default request limit: 200
    private val requestLimitPref: ConfigProperty<Int> = PreferenceProperty(
        session.target as PrefsStore,
        "key_compose_trace_request_limit",
        200,
    )

    // Default store limit: 1000
    private val storeLimitPref: ConfigProperty<Int> = PreferenceProperty(
        session.target as PrefsStore,
        "key_compose_trace_store_limit",
        1000,
    )

    /**
     * These fall back to 200 and 1000 while their keys are unset.
     */
    val _requestLimit: Int by requestLimitPref
    val _storeLimit: Int by storeLimitPref

    val featureEnabled: Boolean by featureEnabledPref
    val enabled: Boolean = true // always on; checked alongside the feature flags
    val composeCustomLayoutBEEnabled: Boolean by composeCustomLayoutBEEnabledPref

    /**
     * True only when all four hold. For example, an enabled gate with the feature key never
     * written still gives false, because that flag defaults to false.
     */
    val isTraceEnabled: Boolean
        get() = traceGate.isEnabled() && featureEnabled && enabled && composeCustomLayoutBEEnabled
}
