/*
 * Wraps one of three deferred actions behind a single invoke, and which constructor built it
 * decides the action. The view-model form refreshes the feature config over the network, unless
 * the current user has no company, and then runs the refresh-only form. The refresh-only form
 * posts a REFRESH_NAVIGATION copy of the state, and the lambda form runs a given function. The
 * refresh flag gates that last step in each form, so with refresh false only the fetch and its
 * logging can happen.
 */
package app.envoy.ui

import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import app.core4.requireValue
import app.graphql.FeatureConfigData
import app.util2.logErrorWithData
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch
import timber.log.Timber

class CacheUpdateAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val refresh: Boolean,
) : () -> Unit {

    constructor(viewModel: EnvoyViewModel, refresh: Boolean) : this(KIND_VIEWMODEL, viewModel, refresh)
    /**
     * The argument types match the constructor above in reverse order, and only that order picks
     * the refresh-only kind, so swapping the arguments changes the behaviour.
     */
    constructor(refresh: Boolean, viewModel: EnvoyViewModel) : this(KIND_REFRESH_ONLY, viewModel, refresh)
    /**
     * The lambda runs only when refresh is true.
     */
    constructor(refresh: Boolean, action: () -> Unit) : this(KIND_CACHE_UPDATE_LAMBDA, action, refresh)

    override fun invoke() {
        when (kind) {
            KIND_REFRESH_ONLY -> {
                if (refresh) {
                    // Only the constructors set kind, and each one pairs it with a matching target
                    // type, so this cast and the others hold.
                    val vm = target as EnvoyViewModel
                    // postValue lets this run from the coroutine below, and copy keeps every other
                    // field of the current state.
                    vm.stateData.postValue(
                        vm.stateData.requireValue().copy(
                            type = CardKind.REFRESH_NAVIGATION
                        )
                    )
                }
            }
            KIND_VIEWMODEL -> {
                val vm = target as EnvoyViewModel
                // The refresh-only form with the same flag, run either at once or after a
                // successful fetch.
                val self = CacheUpdateAction(refresh, vm)
                val currentUser = (vm.userManager as SessionManager2).currentUser
                // A null user gives false here, so it takes the fetch path.
                if (currentUser?.hasNoCompany == true) {
                    self.invoke()
                } else {
                    val locationId = vm.officeLocationManager.locationId
                    if (locationId != null) {
                        // The fetch runs in viewModelScope, so it is cancelled with the view
                        // model, and invoke returns before the fetch finishes.
                        vm.viewModelScope.launch {
                            when (val response =
                                vm.networkRepository.fetchByToken(locationId, true)) {
                                is EnvoyResponse.Success -> {
                                    val featureConfig =
                                        (response.requiredResponse as FeatureConfigData).featureConfig
                                    vm.featureConfigManager.updateState(featureConfig)
                                    vm.analytics.logErrorWithData(
                                        "MOBILE_FEATURE_CONFIG_FETCH_SUCCESS",
                                        null,
                                        linkedMapOf<String, Any>("feature_config" to featureConfig)
                                    )
                                    Timber.d("FeatureConfig cache refreshed successfully.")
                                    // Navigation refreshes only on success; both failure branches
                                    // just log and leave the state as it is.
                                    self.invoke()
                                }
                                is EnvoyResponse.ErrorResponse -> {
                                    vm.analytics.logErrorWithData(
                                        "MOBILE_FEATURE_CONFIG_FETCH_FAILURE"
                                    )
                                    Timber.e(
                                        "Failed to update cache due to server error: ${response.statusCode}"
                                    )
                                }
                                is EnvoyResponse.NetworkError -> {
                                    vm.analytics.logErrorWithData(
                                        "MOBILE_FEATURE_CONFIG_FETCH_FAILURE"
                                    )
                                    Timber.e("Failed to update cache due to network error.")
                                }
                            }
                        }
                    } else {
                        // With no location ID, nothing is fetched and no refresh happens.
                        Timber.e("No location ID found when attempting to update the cache.")
                    }
                }
            }
            else -> {
                // Covers the lambda kind.
                if (refresh) {
                    (target as () -> Unit).invoke()
                }
            }
        }
    }

    companion object {
        private const val KIND_REFRESH_ONLY = 0
        private const val KIND_VIEWMODEL = 1
        private const val KIND_CACHE_UPDATE_LAMBDA = 2
    }
}
