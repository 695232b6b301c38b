package app.ui.events

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.dialogs.solrato.SolraToViewModel
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.google.android.play.core.install.model.ActivityResult
import app.solrato.CoworkerIntent
import app.solrato.SearchType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.onboarding2.AppUpdateInstallResultEvent
import app.onboarding2.BackNavigationIntent
import app.onboarding2.Destination
import onboardingstate.DismissEvent
import app.onboarding2.LaunchEvent
import onboardingstate.NoOpEvent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import app.onboarding2.ProfilePhotoPromptEvent
import onboardingstate.ResumeEvent
import app.onboarding2.SignedOutIntent
import onboardingstate.UpdateActivityEvent
import onboardingstate.restartReducer
import timber.log.Timber
import app.card.StateError

// Turns coworker-selection and onboarding events into new state for their view models.
class ViewModelEventCollector(val kind: Int, val viewModel: Any) :
    FlowCollector<Any?> {

    /**
     * Handles one coworker-selection intent. The viewModel must be a GarraRoViewModel,
     * or the cast throws ClassCastException.
     */
    private suspend fun handleCoworkerEvent(event: CoworkerIntent) {
        val viewModel = viewModel as GarraRoViewModel

        when (event) {
            is CoworkerIntent.BackButtonIntent -> {
                viewModel.state.value = viewModel.state.requireValue().copy(searchType = SearchType.BACK_BUTTON)
            }

            is CoworkerIntent.CloseDialogIntent -> {
                viewModel.state.value = viewModel.state.requireValue().copy(searchType = SearchType.CLOSE_DIALOG)
            }

            is CoworkerIntent.InitArgumentsIntent -> {
                // Log initial event
                viewModel.analytics.trackScreen("group_members")

                viewModel.state.value = viewModel.state.requireValue().copy(
                    searchType = SearchType.INIT_ARGUMENTS,
                    mode = event.mode,
                    groupName = event.groupName,
                    interval = event.interval,
                    group = event.group
                )

                // Add all the employees from this group to the selected list
                for (coworker in viewModel.state.requireValue().group?.employeeList.orEmpty()) {
                    // Exclude the current user from the selected list
                    if (viewModel.userManager.getCurrentUser()?.employeeId != coworker.employee.id) {
                        // The current user is never pre-selected. This fills the map of the state
                        // just set and posts no new value. Keys are employee ids, so a member
                        // listed twice ends up as one entry.
                        viewModel.state.requireValue().selectedCoworkerList[coworker.employee.id] = coworker
                    }
                }
            }

            is CoworkerIntent.LoadCoworkerListIntent -> {
                // Reload from the first page
                viewModel.loadCoworkers(SolraToViewModel.DEFAULT_QUERY, 1)
            }

            is CoworkerIntent.LoadNextPageIntent -> {
                // Load the next page of coworkers
                val nextPage = viewModel.state.requireValue().fullListPage + 1
                // Paging keeps the current query. For example, if fullListPage is 2, page 3 is
                // loaded.
                viewModel.loadCoworkers(viewModel.state.requireValue().query, nextPage)
            }

            // Remove coworker from group
            is CoworkerIntent.RemoveCoworkerIntent -> {
                val coworker = event.employee

                val data = viewModel.state
                val state = data.requireValue()
                // The map is changed in place. The copy below shares the same map, so only the new
                // searchType makes it a different value.
                state.selectedCoworkerList.remove(coworker.employee.id)

                // Set state
                data.value = state.copy(selectedCoworkerList = state.selectedCoworkerList, searchType = SearchType.REMOVE_COWORKER_FROM_GROUP)
            }

            // Save the group name and group employees
            is CoworkerIntent.SaveGroupIntent -> {
                // Set state to loading
                viewModel.state.value = viewModel.state.requireValue().copy(searchType = SearchType.LOADING_SAVE)

                // Get the employees
                val selectedEmployees = viewModel.state.requireValue().selectedCoworkerList.map { it.value.employee.id.toString() }.toMutableList()

                // The mode is read after the state switched to LOADING_SAVE. If this throws, the
                // state stays at LOADING_SAVE.
                when (viewModel.state.requireValue().mode) {
                    // Create new group
                    SolraToMode.CREATE_GROUP -> {
                        val groupName = viewModel.state.requireValue().groupName

                        // Ensure the current user is added to the group as well
                        val currentUser = viewModel.userManager.requireCurrentUser()
                        // The current user was left out of the selection when it was first filled,
                        // so it is added back here for a new group.
                        selectedEmployees += currentUser.employeeId.toString()

                        // The handler returns before the save finishes.
                        viewModel.viewModelScope.launch {
                            viewModel.createGroup(groupName, selectedEmployees)
                        }
                    }

                    // Edit existing group
                    SolraToMode.EDIT_GROUP -> {
                        // Editing needs the group loaded by InitArgumentsIntent.
                        val group = viewModel.state.requireValue().group ?: throw IllegalStateException("No group ID found when editing group.")

                        val groupId = group.id

                        // Create a list of employees to add to the group
                        val currentEmployees =
                            viewModel.state.requireValue().group?.employeeList?.map { it.employee.id.toString() }.orEmpty()
                        // Added means selected but not yet a member. Example: members 1, 2, 3,
                        // with 3 as the current user, and selected 2, 4. Then 4 is added and 1 is
                        // removed.
                        val addedEmployee = selectedEmployees.filterNot { currentEmployees.contains(it) }

                        // Create a list of employees to remove from the group
                        val previousEmployees =
                            viewModel.state.requireValue().group?.employeeList?.map { it.employee.id.toString() }.orEmpty()
                        // The current user is never removed, because the selection never contains
                        // them. If there is no current user, nothing is excluded here.
                        val removedEmployee = previousEmployees.filter {
                            !selectedEmployees.contains(it) &&
                                it != viewModel.userManager.getCurrentUser()?.employeeId.toString()
                        }

                        viewModel.viewModelScope.launch {
                            viewModel.saveGroupSelection(groupId, addedEmployee, removedEmployee)
                        }
                    }

                    else -> {
                        throw IllegalStateException("Unexpected mode encountered when saving employees: ${viewModel.state.requireValue().mode}")
                    }
                }
            }

            is CoworkerIntent.SearchTextChangedIntent -> {
                // A new search text always restarts from page 1.
                viewModel.loadCoworkers(event.text, 1)
            }

            is CoworkerIntent.SelectedCoworkerIntent -> {
                val coworker = event.employee
                val isChecked = event.isSelected

                event.screen?.let {
                    // Taps are tracked only when the event names a screen.
                    viewModel.analytics.trackEmployeeTapped(it, coworker.employee.signInStatus)
                }

                val data = viewModel.state
                val state = data.requireValue()
                if (isChecked) {
                    // Keyed by employee id, so selecting twice keeps one entry, and removing an id
                    // that is not there changes nothing.
                    state.selectedCoworkerList[coworker.employee.id] = coworker
                } else {
                    state.selectedCoworkerList.remove(coworker.employee.id)
                }

                // Set state
                data.value = state.copy(selectedCoworkerList = state.selectedCoworkerList, searchType = SearchType.ADD_REMOVE_COWORKER_FROM_GROUP)

                viewModel.analytics.addMixpanelAnalytics(
                    "members",
                    coworker.employee.name,
                    isChecked.toString()
                )
            }
        }
    }

    /**
     * Handles one onboarding event. The viewModel must be an OnboardingViewModel, or the cast
     * throws ClassCastException.
     */
    private suspend fun handleOnboardingEvent(event: OnboardingEvent) {
        val viewModel = viewModel as OnboardingViewModel

        when (event) {
            is BackNavigationIntent -> {
                val data = viewModel.state
                data.value = data.requireValue().copy(uiState = OnboardingStateType.BACK_NAVIGATION, navigationId = event.navigationId)
            }

            is UpdateActivityEvent -> {
                viewModel.updateManager.startUpdateCheck(event.activity, viewModel)
            }

            is NoOpEvent -> {
                // Nothing to handle for this event
            }

            is LaunchEvent -> {
                val apiEnvironment = event.apiEnvironment

                viewModel.analyticsManager.logEvent(
                    "MOBILE_APP_OPENED",
                    properties = mutableMapOf("launch_method" to "app_icon")
                )

                val data = viewModel.state
                // With an API environment, the preference is stored first and the whole state is
                // restarted. Without one, the event reduces the state itself.
                val reducer: (OnboardingState) -> OnboardingState =
                    if (apiEnvironment != null) {
                        viewModel.envoyPreferences.setApiEnvironment(apiEnvironment)
                        ::restartReducer
                    } else {
                        { state -> event.reduce(state) }
                    }
                data.value = reducer(data.requireValue())
            }

            is ProfilePhotoPromptEvent -> {
                val preferences = viewModel.userManager.getUserPreferences()
                val numberOfSessions = preferences.numberOfSessions
                // Each prompt event adds one session. For example, 4 becomes 5.
                viewModel.userManager.getUserPreferences().numberOfSessions = numberOfSessions + 1
                val data = viewModel.state
                data.value = data.requireValue().copy(uiState = OnboardingStateType.NAVIGATION, destination = Destination.ADD_PROFILE_PHOTO)
            }

            is ResumeEvent -> {
                viewModel.updateManager.checkForInAppUpdate(viewModel)
            }

            is SignedOutIntent -> {
                // Send logged out event
                viewModel.analyticsManager.sendTrackEventPairs("Logged Out")
                // The logout event is sent before the analytics user is reset, while the user is
                // still set.
                viewModel.analyticsManager.resetUser()

                // Sign out the user
                viewModel.userManager.logout()
                // Geofences are removed after logout and before the SIGNED_OUT state is posted.
                viewModel.geofenceManager.removeGeofences(event.activity)

                val data = viewModel.state
                data.value = data.requireValue().copy(
                    uiState = OnboardingStateType.SIGNED_OUT,
                    validationErrorMessage = event.message
                )
            }

            is DismissEvent -> {
                viewModel.updateManager.popup()
            }

            is AppUpdateInstallResultEvent -> {
                // Only a failed install changes state. OK, cancel and any other code are just
                // logged or ignored.
                when (event.resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.i("The app update install was initiated.")
                    }

                    Activity.RESULT_CANCELED -> {
                        Timber.i("The app update was cancelled.")
                    }

                    // RESULT_IN_APP_UPDATE_FAILED is the Play Core code for a failed in-app
                    // update.
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.e("Failed to install the app update.")

                        val error = StateError(
                            R.string.error_app_update_install_failed_details,
                            R.string.error_app_update_install_failed_title,
                            R.drawable.ic_error_outline_white_24dp
                        )
                        val data = viewModel.state
                        data.value = data.requireValue().copy(uiState = OnboardingStateType.ERROR, error = error)
                    }
                }
            }
        }
    }
}
