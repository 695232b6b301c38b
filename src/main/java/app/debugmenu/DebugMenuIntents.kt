/*
 * Each intent becomes a copy of the current state with a new type. Any side effect runs first: a
 * preference write, a cache clear or a flag toggle. The one result is then posted to
 * stateLiveData. A submitted token goes to startLogin and posts nothing here, and an intent with
 * no matching branch leaves the state unchanged.
 */
package app.debugmenu

import app.account.SessionManager2
import app.core.FeatureFlag
import app.core.FeatureFlagClient
import app.core4.requireValue
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import environment.ApiEnvironment2

/**
 * The debug menu's rows and inputs (DebugMenuLambda0, DebugMenuClickListener, the pickers), each
 * turned into the state DebugMenuEventHandler renders. Runs on the main thread.
 */
internal fun DebugMenuViewModel.handleMenuIntent(action: DebugMenuIntent) {
    val state = stateLiveData.requireValue()
    val next = when (action) {
        is SelectEnvironmentIntent -> state.copy(
            type = DebugLoadingState.SELECT_ENVIRONMENT,
            selectedEnvironment = action.currentEnvironment,
            environmentList = ApiEnvironment2.entries.map { it.name }
        )
        // A new backend needs a fresh process: the menu restarts the app.
        is EnvironmentChangeIntent -> {
            // The index is the tapped row, which matches because environmentList is built from
            // ApiEnvironment2.entries in the same order; an index outside that range throws.
            preferences.setServer(ApiEnvironment2.entries[action.environmentSelection])
            state.copy(type = DebugLoadingState.NEW_ACCOUNT)
        }
        is ClearCacheIntent -> {
            (userManager as SessionManager2).clearCaches()
            state.copy(type = DebugLoadingState.CACHE_CLEARED)
        }
        is RetryIntent -> state.withDestination(DebugDestination.PASSWORD)
        is SignOutIntent -> state.withDestination(DebugDestination.QR_CODE)
        is DismissDialogIntent -> state.withDestination(DebugDestination.DEPLOYMENT)
        is ReloadIntent -> state.copy(type = DebugLoadingState.FEATURE_FLAGS, featureFlagList = featureFlags())
        is FeatureFlagSelectedIntent -> {
            (featureFlagProvider as? FeatureFlagClient)?.invertFlag(FeatureFlag.entries[action.choice])
            // The flag list is rebuilt after the toggle so the picker shows the new value.
            state.copy(type = DebugLoadingState.BASE, featureFlagList = featureFlags())
        }
        is OpenDebugSettingsIntent -> {
            preferences.autoSignInEnabled = !preferences.autoSignInEnabled
            state.copy(type = DebugLoadingState.AUTO_SIGN_IN_CHANGED)
        }
        is JwtInputIntent -> state.copy(type = if (action.input.isBlank()) DebugLoadingState.BASE else DebugLoadingState.INPUT_VALID)
        is JwtSubmittedIntent -> {
            // Returns before the shared assignment below, so this intent posts no state from here.
            DebugMenuViewModel.startLogin(this, action.input)
            return
        }
        is ResetIntent -> state.copy(type = DebugLoadingState.BASE, error = null)
        else -> return
    }
    // One assignment serves every branch that yields a state; LiveData.value may only be set on
    // the main thread.
    stateLiveData.value = next
}

/** Every feature flag by name with its current value, in declaration order. */
private fun DebugMenuViewModel.featureFlags(): Map<CharSequence, Boolean> =
    FeatureFlag.entries.associate { it.name to featureFlagProvider.isEnabled(it) }
