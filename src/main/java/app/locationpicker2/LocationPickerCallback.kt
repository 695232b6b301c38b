/*
 * Turns view events and LocationPickerState updates into view-model intents, view changes and
 * navigation. Each invoke casts its argument to the type its kind expects: a Location2 for kind 0,
 * a View for kind 1 and a state otherwise, so a wrong pairing fails with ClassCastException. For a
 * state, one branch per type ordinal runs first, then a shared block sets the visibility of the
 * list, subtitle, header, progress bar and refresh spinner, which overrides what a branch set.
 * Branch 11 creates a kind-1 instance as its snackbar action, so that click comes back through
 * this class.
 */
package app.locationpicker2

import com.mireno.app.R
import locationpicker.LocationPickerStateType
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.google.android.material.snackbar.Snackbar
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForFragment
import core.startActivityFromFragment
import app.models.parcelable.Location2
import app.onboarding2.Destination
import app.onboarding2.SignedOutIntent

/**
 * Callbacks of [LocationPickerFragment]: [kind] 0 forwards a location to the view model,
 * 1 handles a click on the refresh error's snackbar action, and any other kind renders a
 * [LocationPickerState].
 */
class LocationPickerCallback(
    private val fragment: LocationPickerFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The value is sent unchanged inside a LocationLongClickIntent.
            0 -> fragment.viewModel.send(LocationLongClickIntent(value as Location2))
            1 -> {
                // The cast only checks that a View was passed; the view is not used, and every
                // click sends DismissLocationIntent.
                value as View
                fragment.viewModel.send(DismissLocationIntent.INSTANCE)
            }
            else -> {
                val state = value as LocationPickerState
                val mode = state.mode
                // branches follow the declaration order of LocationPickerStateType
                when (state.type.ordinal) {
                    1 -> {
                        // The snackbar gets an action only when the error carries one; otherwise
                        // errorAction is null.
                        val errorAction = state.error?.action?.let { SnackbarAction(R.string.room_activity_callback_action, null, it) }
                        fragment.showErrorSnackbarIfVisible(
                            error = state.error,
                            action = errorAction,
                            duration = Snackbar.LENGTH_INDEFINITE
                        )
                        // With no locations, the adapter is given an empty list, so no earlier
                        // rows remain under the error.
                        if (state.locationList.isEmpty())
                            fragment.locationPickerAdapter.submitLocations(emptyList(), false)
                    }

                    2 -> {
                        // Only on API levels up to S_V2 is the long-pressed location shown; on
                        // newer levels this branch does nothing, and a missing name throws
                        // IllegalStateException.
                        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2) {
                            val name = state.longPressedLocation?.name
                            val notFoundMessage = "${String::class.java} is not found."
                            if (name == null) throw IllegalStateException(notFoundMessage)
                            showSnackbarForFragment(
                                fragment,
                                message = name,
                                subMessage = state.longPressedLocation?.address,
                                startIconDrawable = android.R.drawable.ic_menu_directions
                            )
                        }
                    }

                    4 -> {
                        // The address is URI-encoded into a geo query centred at 0,0, e.g. "a b"
                        // becomes geo:0,0?q=a%20b; a missing address gives an empty query.
                        Uri.parse("geo:0,0?q=${Uri.encode(state.longPressedLocation?.address.orEmpty())}")
                            .let { Intent(Intent.ACTION_VIEW, it) }
                            .let { fragment.startActivity(it) }
                    }

                    5 -> {
                        fragment.binding.locationList.isVisible = false
                        // A forced refresh leaves the progress bar hidden.
                        if (!state.isForceRefresh)
                            fragment.binding.loadingProgressBar.isVisible = true
                    }

                    6 -> {
                        // Only this branch updates the adapter with diffing; the other list
                        // branches pass useDiff = false.
                        LocationPickerFragment.updateAdapter(fragment, state.locationList, useDiff = true)
                    }

                    7 -> {
                        fragment.binding.locationList.showContextMenu()
                    }

                    8 -> {
                        fragment.binding.locationList.isVisible = true
                        fragment.binding.loadingProgressBar.isVisible = false
                        fragment.binding.swipeRefreshLayout.isRefreshing = false
                        LocationPickerFragment.updateAdapter(fragment, state.locationList, useDiff = false)
                    }

                    9 -> {
                        // Only SWITCH_LOCATIONS and ONBOARDING act here; other modes and null do
                        // nothing.
                        when (mode) {
                            LocationPickerMode.SWITCH_LOCATIONS -> startActivityFromFragment(fragment, OnboardingActivity::class)
                            LocationPickerMode.ONBOARDING -> {
                                // The sign-out intent is dispatched before navigating to WELCOME
                                // without recreating.
                                fragment.onboardingViewModel.dispatch(
                                    SignedOutIntent(fragment.requireActivity(), fragment.getString(R.string.location_picker_callback))
                                )
                                fragment.handleNavigation(
                                    Destination.WELCOME,
                                    LocationPickerMode.ONBOARDING,
                                    shouldRecreate = false
                                )
                            }
                            else -> {}
                        }
                    }

                    10 -> {
                        // SWITCH_LOCATIONS and PROFILE_SELECT_PRIMARY_LOCATION go to DONE, the
                        // three onboarding modes ask the onboarding view model for the start
                        // destination, and any other mode, null included, throws.
                        val destination = when (mode) {
                            LocationPickerMode.SWITCH_LOCATIONS -> Destination.DONE
                            LocationPickerMode.ONBOARDING -> fragment.onboardingViewModel.resolveStartDestination()
                            LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION -> Destination.DONE
                            LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION,
                            LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION
                            -> fragment.onboardingViewModel.resolveStartDestination()
                            else -> throw IllegalStateException("Invalid mode encountered: $mode")
                        }
                        // A null mode has already thrown in the when above, so this line only
                        // narrows mode to a non-null value for handleNavigation.
                        val selectedMode = mode ?: throw IllegalStateException("No mode provided when location selected.")
                        fragment.handleNavigation(destination, selectedMode, shouldRecreate = state.shouldRecreate)
                    }

                    11 -> {
                        // The action is a new kind-1 callback, so clicking it sends
                        // DismissLocationIntent.
                        fragment.showErrorSnackbarIfVisible(
                            error = state.error,
                            action = SnackbarAction(R.string.location_picker_callback_action, null, LocationPickerCallback(fragment, 1)),
                            duration = Snackbar.LENGTH_INDEFINITE
                        )
                        fragment.binding.loadingProgressBar.isVisible = false
                        fragment.binding.swipeRefreshLayout.isRefreshing = false
                        LocationPickerFragment.updateAdapter(fragment, state.locationList, useDiff = false)
                    }

                    12 -> {
                        // The sub-message is the error type's name, or null when the state has no
                        // error.
                        showSnackbarForFragment(
                            fragment,
                            message = fragment.getString(R.string.location_picker_callback_message),
                            subMessage = state.error?.errorType?.name,
                            startIconDrawable = R.drawable.location_picker_callback_start_icon_drawable
                        )
                    }

                    13 -> {
                        LocationPickerFragment.updateAdapter(fragment, state.locationList, useDiff = false)
                    }

                    14 -> {
                        // Unlike the other list branches, this one shows filteredLocationList
                        // instead of locationList.
                        LocationPickerFragment.updateAdapter(fragment, state.filteredLocationList, useDiff = false)
                    }

                    else -> {}
                }
                // This block runs after every state, so it decides the final visibility of the
                // list, subtitle, header and progress bar.
                val isLoading = state.type == LocationPickerStateType.LOADING
                if (isLoading) {
                    fragment.binding.locationList.isVisible = false
                    fragment.binding.locationLongPressSubtitle.isVisible = false
                    fragment.binding.locationListHeader.isVisible = false
                    // As in branch 5, a forced refresh keeps the progress bar hidden while
                    // loading.
                    if (!state.isForceRefresh)
                        fragment.binding.loadingProgressBar.isVisible = true
                } else {
                    fragment.binding.locationList.isVisible = true
                    // The long-press subtitle shows only in SWITCH_LOCATIONS, ONBOARDING and
                    // PROFILE_SELECT_PRIMARY_LOCATION modes; null and other modes hide it.
                    fragment.binding.locationLongPressSubtitle.isVisible = when (mode) {
                        LocationPickerMode.SWITCH_LOCATIONS,
                        LocationPickerMode.ONBOARDING,
                        LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION -> true
                        else -> false
                    }
                    fragment.binding.loadingProgressBar.isGone = true
                    fragment.binding.locationListHeader.isVisible = true
                    // Every non-loading state stops the refresh spinner, whichever branch ran
                    // before.
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
