/*
 * Reacts on the home fragment to state emitted by its view models, choosing the handler by kind: 0
 * for home states, any other value for selected-employee states. Each home state type maps to one
 * UI step, such as launching photo crop, toggling views, forwarding delivery areas to the explore
 * component, showing the action menu or navigating. The branches that act once (office card
 * refresh, action menu and navigation) finish by sending ClearState back to the home view model.
 * Whatever the type, the loading indicator is then shown only for LOADING.
 */
package app.home.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.actionmenu.ActionMenuFragment
import app.core.PhotoUtils
import app.core4.navigateSafely
import app.employee.directory.EmployeeSheetStatus as EmployeeSelectedTypes
import app.envoy.ui.RefreshNavigation
import app.envoy.ui.ResumeUpdateCheck
import app.explore.ExploreEvent
import app.home.support.HomeState as HomeUiState
import app.home.support.ZalreRo as CallError
import app.core.showErrorSnackbarIfVisible
import app.core.showResourceSnackbar
import app.core4.DateHelpers
import app.employees.component.RefreshEmployeesIntent
import app.explore.UpdateDeliveryAreasIntent
import com.mireno.app.R
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedState
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity
import employeesheet.DismissIntent as SelectedEmployeeIntent
import homescreen.ClearState
import java.util.Date

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must be given a HomeUiState; anything else fails at this cast.
                val it = p1 as HomeUiState
                when (it.type) {
                    HomeLoadingState.LOADING -> Unit
                    HomeLoadingState.REFRESHING_OFFICE_CARD -> {
                        fragment.officeCardComponentHandler.emitRetry()
                        val employeesViewModel = fragment.employeesComponentHandler.viewModel
                        // Only reload employees when the component allows refreshing
                        if (employeesViewModel.featureConfigManager.state.employeeScheduling) {
                            employeesViewModel.onIntent(RefreshEmployeesIntent)
                        }
                        // ClearState is sent only after the office card retry and the optional
                        // employee refresh have been requested.
                        fragment.homeViewModel.onIntent(ClearState)
                    }

                    HomeLoadingState.CREATE_PHOTO_FILE -> {
                        val context = fragment.requireContext()
                        // A CREATE_PHOTO_FILE state without photoUri makes checkNotNull throw
                        // IllegalStateException with this message, so no crop is launched.
                        val photoUri =
                            checkNotNull(it.photoUri) { "No photoUri provided when launching photo cropping." }

                        PhotoUtils.launchImageCrop(context, fragment.activityLauncher, photoUri)
                    }

                    // The uploaded photo is the user's now: it is kept as the stored photo and the photo button goes.
                    HomeLoadingState.PHOTO_ADDED -> fragment.homeViewModel.storeProfilePhoto()
                    HomeLoadingState.SHOW_PROFILE_PHOTO_BUTTON -> fragment.setActionIconVisible(it.profileButtonVisible)
                    HomeLoadingState.LAUNCH_PHOTO_DIALOG -> PhotoUtils.showPhotoDialogForFragment(fragment, false)
                    HomeLoadingState.COMPANY_AFTER_SWITCH -> {
                        // The header and toolbar both show the active location's name, falling
                        // back to the user's company name; if both are null the text views get
                        // null.
                        val officeLocationName =
                            fragment.homeViewModel.officeLocationManager.location?.name
                                ?: fragment.homeViewModel.userManager.currentUser?.companyName
                        fragment.binding.companyHeaderView.companyTextView.text =
                            officeLocationName
                        fragment.binding.toolbar.locationName.text = officeLocationName
                        // With shouldRecreate the logo is cleared and navigation refreshed;
                        // otherwise update checks resume and the home screen reloads, with
                        // refreshAll before dispatchInitialEvents.
                        if (it.shouldRecreate) {
                            fragment.binding.companyHeaderView.companyLogoImageView.setImageDrawable(
                                null,
                            )
                            fragment.envoyViewModel.onIntent(RefreshNavigation)
                        } else {
                            fragment.envoyViewModel.onIntent(ResumeUpdateCheck)
                            fragment.refreshAll()
                            fragment.dispatchInitialEvents()
                        }
                    }

                    // A disabled call-error card triggers the same refresh as a date change.
                    HomeLoadingState.CALL_ERROR_CARD_DISABLED -> fragment.refreshAfterDateChange()
                    HomeLoadingState.SHOW_SNACKBAR -> {
                        fragment.showErrorSnackbarIfVisible(it.error)
                        // The pull-to-refresh spinner is stopped after the error snackbar call, so
                        // a failed refresh does not leave it spinning.
                        fragment.binding.ssRefreshLayout.isRefreshing = false
                    }

                    // RELOAD_DELIVERY_AREAS only asks the explore component to refresh;
                    // DELIVERY_AREAS_LOADED, set by DeliveryAreaResponseCollector with active
                    // areas only, hands the loaded list over.
                    HomeLoadingState.RELOAD_DELIVERY_AREAS -> {
                        fragment.exploreComponentHandler.viewModel.handleEvent(
                            ExploreEvent.Refresh,
                        )
                    }

                    HomeLoadingState.DELIVERY_AREAS_LOADED -> {
                        fragment.exploreComponentHandler.viewModel.handleEvent(
                            UpdateDeliveryAreasIntent(it.deliveryAreaList),
                        )
                    }

                    HomeLoadingState.DELIVERY_AREAS_VISIBLE -> {
                        // An empty feature list hides the container without clearing the features
                        // it held before.
                        if (it.featureList.isNotEmpty()) {
                            fragment.binding.deliveryAreaContainer.visibility = View.VISIBLE
                            fragment.binding.deliveryAreaContainer.features = it.featureList
                        } else {
                            fragment.binding.deliveryAreaContainer.visibility = View.GONE
                        }
                    }

                    HomeLoadingState.CALLBACK_DIALOG_DISMISSED -> {
                        // The schedule is reloaded from the start of today, taken from the clock
                        // when this state arrives.
                        fragment.employeesComponentHandler.loadSchedule(DateHelpers.startOfDay(Date()))
                    }

                    HomeLoadingState.OFFICE_NAME_UPDATED -> {
                        // A renamed office only needs the office card retried.
                        fragment.officeCardComponentHandler.emitRetry()
                    }

                    HomeLoadingState.VIRTUAL_FRONT_DESK_PERMISSION_DENIED -> {
                        // This type comes from PermissionDeniedStateReducer: the action icon is
                        // hidden and a resource snackbar is shown.
                        fragment.setActionIconVisible(false)
                        fragment.showResourceSnackbar(R.string.home_fragment_callback, R.drawable.event_handler_icon_res)
                    }

                    HomeLoadingState.SHOW_ACTION_MENU_DIALOG -> {
                        val bundle = Bundle().apply {
                            // Bundle.putParcelableArrayList needs an ArrayList, so the state's
                            // list is copied into one.
                            putParcelableArrayList("EXTRA_DELIVERY_AREA_LIST", ArrayList(it.deliveryAreaList))
                        }
                        // A new dialog is created for each such state and shown on the child
                        // fragment manager with the tag ActionMenuDialog.
                        ActionMenuFragment().apply {
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda)
                            arguments = bundle
                        }.show(fragment.childFragmentManager, "ActionMenuDialog")
                        fragment.homeViewModel.onIntent(ClearState)
                    }

                    HomeLoadingState.NAVIGATE -> {
                        // The destination type picks the target: graph ids with bundles for maps
                        // and schedule, generated directions for a desk, and activities for call
                        // errors, the sent log and location switching.
                        fragment.findNavController().let { navController ->
                            when (val navigationEvent = it.destination) {
                                is MapsArgs -> {
                                    val actionId = R.id.public_maps_graph
                                    val args = bundleOf(
                                        "mapNavArgs" to navigationEvent.mapArgs,
                                    )
                                    navController.navigateSafely(
                                        actionId,
                                        args,
                                    )
                                }

                                is CallError -> {
                                    // ZalreRoActivity is started from the parent fragment.
                                    // Without a parent this throws IllegalStateException.
                                    val parentFragment = fragment.parentFragment
                                        ?: throw IllegalStateException(
                                            "${Fragment::class.java.simpleName} is not found.",
                                        )
                                    ZalreRoActivity.start(
                                        parentFragment,
                                        navigationEvent.dataItem,
                                    )
                                }

                                is Schedule -> {
                                    val actionId = R.id.schedule_graph
                                    // showBackButton is always true when the schedule is opened
                                    // from here.
                                    val args = bundleOf(
                                        "date" to navigationEvent.date,
                                        "showBackButton" to true,
                                    )
                                    navController.navigateSafely(
                                        actionId,
                                        args,
                                    )
                                }
                                is ViewDesk -> navController.navigateSafely(
                                    HomeToDeskDirections(
                                        navigationEvent.desk,
                                        navigationEvent.date,
                                    ),
                                )
                                is SentLog -> {
                                    val intent = Intent(fragment.requireContext(), SentLogActivity::class.java)
                                    // The sent log activity gets the announcement and a true
                                    // show_recipient_toast extra.
                                    intent.putExtra("announcement", navigationEvent.announcement)
                                    intent.putExtra("show_recipient_toast", true)
                                    fragment.startActivity(intent)
                                }

                                is MultipleRoles -> Unit
                                is SwitchLocation -> {
                                    LocationPickerActivity.start(
                                        fragment,
                                        LocationPickerMode.SWITCH_LOCATIONS,
                                    )
                                }
                                else -> throw IllegalStateException("Invalid destination: $navigationEvent")
                            }
                        }
                        // MultipleRoles does nothing above but still reaches this ClearState.
                        fragment.homeViewModel.onIntent(ClearState)
                    }

                    else -> Unit
                }

                // This runs after every branch, so any state other than LOADING hides the
                // indicator.
                fragment.binding.homeLoadingIndicator.isVisible = it.type == HomeLoadingState.LOADING
            }

            else -> {
                // Any kind other than 0 must receive an EmployeeSelectedState.
                val it = p1 as EmployeeSelectedState
                when (it.type) {
                    EmployeeSelectedTypes.BASE -> Unit
                    EmployeeSelectedTypes.DISMISS -> {
                        // Dismissing a selected employee sends the dismiss intent with true, then
                        // refreshes as after a date change.
                        fragment.employeeSelectedViewModel.handleIntent(
                            SelectedEmployeeIntent(
                                true,
                            ),
                        )
                        fragment.refreshAfterDateChange()
                    }
                    else -> Unit
                }
            }
        }
    }
}
