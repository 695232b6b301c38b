/*
 * Shows the locations for one LocationPickerMode and moves the user on once the picker is done. On
 * view creation it restores the saved state or starts from the mode argument. It then configures
 * the list, search, refresh and title from that state and dispatches a location load. A context
 * menu on the list dispatches the clear intents. navigateTo and updateAdapter let other code push
 * navigation and new list pages into the fragment.
 */
package com.mireno.app.ui.screens.locationpicker.fragments

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locationpicker2.LocationClickCallback
import com.mireno.app.R
import com.mireno.app.databinding.FragmentLocationPickerBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import app.core4.navigateSafely
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import app.locationpicker2.ClearLocationsIntent
import locationpicker.ClearLocationsIntentHolder
import app.locationpicker2.InitArgumentsIntent
import app.locationpicker2.LoadLocationsIntent
import app.locationpicker2.LoadMoreScrollListener
import app.locationpicker2.LocationAdapter
import app.locationpicker2.LocationPickerCallback
import app.locationpicker2.LocationPickerFragmentBase
import app.locationpicker2.LocationPickerState
import locationpicker.LocationPickerStateType
import app.locationpicker2.SearchQueryListener
import app.locationpicker2.CallbackObserver
import app.onboarding2.Destination
import app.models.parcelable.Location2
import navigation.LocationPickerCompletedEvent
import app.locationpicker2.RefreshLocationsListener
import app.locationpicker2.LocationSearchClickListener

class LocationPickerFragment : LocationPickerFragmentBase() {

    val binding: FragmentLocationPickerBinding by viewBinding(FragmentLocationPickerBinding::bind)
    /**
     * Scoped to this fragment by viewModels(), so it is a different instance from the activity's
     * LocationPickerViewModel.
     */
    val viewModel: LocationPickerViewModel by viewModels()
    /**
     * Scoped to the host activity, so LocationPickerCompletedEvent reaches the activity-wide
     * onboarding view model.
     */
    val onboardingViewModel: OnboardingViewModel by activityViewModels()
    internal lateinit var locationPickerAdapter: LocationAdapter

    override val layoutResId = R.layout.fragment_location_picker

    fun navigateTo(destination: Destination, mode: LocationPickerMode, shouldRecreate: Boolean) {
        // Only the ordinals 0, 6 and 12 are handled. Any other destination throws
        // IllegalStateException with the destination in its message.
        when (destination.ordinal) {
            0 -> findNavController().navigateSafely(ActionOnlyNavDirections(R.id.location_picker_fragment_action))
            6 -> findNavController().navigateSafely(ActionOnlyNavDirections(R.id.location_picker_fragment_action_2))
            // Covers every mode. The onboarding modes stay in the activity and notify the
            // onboarding view model, while the other two finish the activity with a result code.
            12 -> when (mode) {
                LocationPickerMode.ONBOARDING,
                LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION,
                LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION -> {
                    onboardingViewModel.dispatch(LocationPickerCompletedEvent)
                }
                LocationPickerMode.SWITCH_LOCATIONS -> {
                    val activity = requireActivity()
                    activity.setResult(422, Intent())
                    activity.finish()
                }
                LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION -> {
                    val activity = requireActivity()
                    val intent = Intent()
                    // shouldRecreate is sent back only in this mode, with result 421; the other
                    // branches ignore it.
                    intent.putExtra("shouldRecreate", shouldRecreate)
                    activity.setResult(421, intent)
                    activity.finish()
                }
            }
            else -> throw IllegalStateException("Unexpected navigation target from LocationPicker: $destination")
        }
    }

    fun updateLocations(locations: List<*>, hasMoreResults: Boolean) {
        // The cast is unchecked, so a list holding anything but Location2 passes here and fails
        // only when an element is read as Location2.
        @Suppress("UNCHECKED_CAST") locationPickerAdapter.submitLocations(locations as List<Location2>, hasMoreResults)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_location_action_clear -> {
                // Both clear actions only dispatch intents. The method still returns super's
                // result rather than true.
                viewModel.dispatchAction(ClearLocationsIntent.INSTANCE)
            }
            R.id.add_location_action_clear_and_set_primary -> {
                viewModel.dispatchAction(ClearLocationsIntentHolder)
            }
        }

        return super.onContextItemSelected(item)
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, view, menuInfo)

        requireActivity().menuInflater.inflate(R.menu.location_picker_fragment, menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is reset to BASE before saving, so a restored screen starts in BASE whatever
        // type it held when saved.
        outState.putParcelableIfSmall(
            "instance.state",
            viewModel.state.requireValue().copy(type = LocationPickerStateType.BASE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerForContextMenu(binding.recyclerView)

        // Attached before the state is set below, so the restored or initial state is the value
        // this observer receives.
        viewModel.state.observe(viewLifecycleOwner, CallbackObserver(LocationPickerCallback(this, 2)))

        // Set up the view model's initial state.
        if (savedInstanceState != null) {
            viewModel.state.value = savedInstanceState.getParcelable<LocationPickerState>("instance.state")
                ?: LocationPickerState()
        } else {
            // A fresh start requires the mode argument that LocationPickerActivity puts in the
            // bundle; without arguments it throws.
            val args = arguments ?: throw IllegalStateException("No arguments passed to LocationPickerFragment.")
            val mode = args.getSerializable("mode") as LocationPickerMode
            // The lines after this read state.requireValue().mode at once, so they depend on this
            // intent having given the state its mode by then.
            viewModel.dispatchAction(InitArgumentsIntent(mode))
        }

        when (viewModel.state.requireValue().mode) {
            LocationPickerMode.ONBOARDING,
            LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION,
            LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION -> {
                binding.primaryButton.isVisible = true
                binding.secondaryButton.isVisible = true
            }
            LocationPickerMode.SWITCH_LOCATIONS,
            LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION -> {
                binding.primaryButton.isGone = true
                binding.secondaryButton.isGone = true
            }
            null -> {}
        }

        // A null mode stops setup here with IllegalStateException, before the adapter is built.
        val mode = viewModel.state.requireValue().mode
            ?: throw IllegalStateException("No mode provided when initializing adapter.")

        // The adapter takes the mode and the current location, with the primary location's id as
        // the selected one. LocationClickCallback and LocationPickerCallback are both bound to
        // this fragment.
        locationPickerAdapter = LocationAdapter(
            mode = mode,
            currentLocation = viewModel.state.requireValue().currentLocation,
            selectedLocationId = viewModel.state.requireValue().primaryLocationId,
            imageLoader = LocationClickCallback(this),
            onLocationLongClick = LocationPickerCallback(this, 0)
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = 6
            }

            adapter = locationPickerAdapter

            LoadMoreScrollListener(this@LocationPickerFragment).let {
                addOnScrollListener(it)
            }
        }

        binding.searchView.apply {
            isVisible = true
            setOnSearchClickListener(LocationSearchClickListener(this@LocationPickerFragment))
            setOnQueryTextListener(SearchQueryListener(this@LocationPickerFragment))
        }

        activity?.run {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first because the window only draws
                // statusBarColor while that flag is set.
                statusBarColor = ContextCompat.getColor(requireContext(), android.R.color.white)
            }
        }

        binding.swipeRefresh.apply {
            setOnRefreshListener(RefreshLocationsListener(this@LocationPickerFragment))
        }

        // Only the onboarding modes show the in-page title.
        with(
            when (viewModel.state.requireValue().mode) {
                LocationPickerMode.ONBOARDING,
                LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION,
                LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION -> binding.titleView
                else -> null
            }
        ) {
            if (this != null) {
                val mode = viewModel.state.requireValue().mode

                visibility = View.VISIBLE
                // The mode is non-null here, since only the three onboarding modes pick titleView
                // and the check before the adapter has already thrown on a null mode.
                text = getString(mode!!.titleResId)
            } else {
                binding.titleView.visibility = View.GONE
            }
        }

        // Dispatched on every view creation, restored or fresh, after all listeners and the
        // adapter are in place.
        viewModel.dispatchAction(LoadLocationsIntent.INSTANCE)
    }

    /** Same as [navigateTo]: the state renderer's name for it. */
    fun handleNavigation(destination: Destination, mode: LocationPickerMode, shouldRecreate: Boolean) =
        navigateTo(destination, mode, shouldRecreate)

    companion object {
        /**
         * Shows [locations] in [fragment]'s list, with the loading row while more pages remain.
         * The list adapter always diffs, so [useDiff] changes nothing.
         */
        @Suppress("UNUSED_PARAMETER")
        fun updateAdapter(fragment: LocationPickerFragment, locations: List<*>, useDiff: Boolean) {
            // hasMoreResults is read from the fragment's own view model state, not passed in by
            // the caller.
            fragment.updateLocations(locations, !fragment.viewModel.state.requireValue().isEndOfList)
        }
    }
}
