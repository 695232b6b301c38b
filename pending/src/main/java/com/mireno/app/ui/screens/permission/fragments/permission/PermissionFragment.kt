/*
 * Shows one Bluetooth or location permission prompt, with its text, pulse icon, colour and
 * background chosen by a Permission value. The prompt's outcome either continues the onboarding
 * navigation or is returned to the calling activity. onCreate seeds the fragment-scoped
 * PermissionViewModel, from saved state or from the arguments through a ShowPermission event, and
 * must run before onViewCreated, which reads viewModel.getPermission(). The system permission
 * callback is turned into granted or denied events for that view model, whose state is observed
 * through a PermissionStateObserver built with this fragment. onSaveInstanceState stores the state
 * with its navigation fields reset.
 */
package com.mireno.app.ui.screens.permission.fragments.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.core4.viewBinding
import com.mireno.app.R
import com.mireno.app.databinding.FragmentPermissionBinding
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import com.mireno.app.ui.screens.onboarding.OnboardingDestination
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import app.core4.requireValue
import app.base.BaseFragment
import permissionscreen.ButtonClickListener
import permissions.PermissionEvent
import permissions.PermissionViewState
import stateobserver.PermissionStateObserver

class PermissionFragment : BaseFragment() {

    override val layoutResId: Int = R.layout.fragment_permission

    private val binding: FragmentPermissionBinding by viewBinding(FragmentPermissionBinding::bind)
    /**
     * Scoped to this fragment, so it holds only this screen's permission state. The onboarding
     * view model below is shared with the host activity.
     */
    private val viewModel: PermissionViewModel by viewModels()
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restore replaces the view model state with the parcel saved in onSaveInstanceState. If
        // that parcel is missing, a default PermissionViewState is used, and no ShowPermission
        // event is sent.
        if (savedInstanceState != null) {
            viewModel.state.value = savedInstanceState.getParcelable(
                STATE_INSTANCE
            ) ?: PermissionViewState()
        } else {
            // On first creation the "permission" argument must deserialize to a Permission, or the
            // cast throws. entryLocationId may be null and is passed through unchanged.
            val args = arguments ?: throw IllegalStateException("No arguments passed to PermissionFragment.")
            val permission = args.getSerializable("permission") as Permission

            val entryLocationId = args.getString("entryLocationId")

            viewModel.sendIntent(PermissionEvent.ShowPermission(permission, entryLocationId))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only results for code 55442 are handled; other request codes reach just the superclass.
        if (requestCode == RC_PERMISSION_REQUEST) {
            // An empty result counts as denied
            val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            if (granted) {
                viewModel.sendIntent(PermissionEvent.PermissionGranted)
            } else {
                // This branch always sends granted = false, together with the fixed "Not Now"
                // label.
                viewModel.sendIntent(PermissionEvent.PermissionDenied(
                    granted = granted,
                    buttonText = "Not Now"
                ))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved copy resets state to BASE and clears onboardingDestination. A recreated screen
        // therefore does not restore the ONBOARDING or PERMISSION_GRANTED states that handleState
        // acts on.
        outState.putParcelable(STATE_INSTANCE, viewModel.state.requireValue().copy(
            state = PermissionState.BASE,
            onboardingDestination = null
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val permission = viewModel.getPermission()

        // The two DOORS prompts hide the background. INVISIBLE still keeps the view's layout
        // space.
        when (permission) {
            Permission.DOORS_BLUETOOTH,
            Permission.DOORS_LOCATION -> {
                binding.permissionBackground.visibility = View.INVISIBLE
            }
            else -> {
                binding.permissionBackground.visibility = View.VISIBLE
            }
        }

        // The second argument tells the shared listener class which button was tapped: 0 for
        // enable and 1 for not now.
        binding.permissionEnableButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.permissionNotNowButton.setOnClickListener(ButtonClickListener(this, 1))

        // The three Bluetooth permissions get the Bluetooth icon and blue pulse. Every other
        // permission, for example DOORS_AUTO_UNLOCK_LOCATION, gets the location icon and red
        // pulse.
        val startPulseIcon = when (permission) {
            Permission.DOORS_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH,
            Permission.ONBOARDING_BLUETOOTH -> R.drawable.ic_pulse_bluetooth
            else -> R.drawable.ic_pulse_location
        }

        binding.permissionPulseView.setPulseIcon(startPulseIcon)

        val startPulseColor = when (permission) {
            Permission.DOORS_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH,
            Permission.ONBOARDING_BLUETOOTH -> Color.BLUE
            else -> Color.RED
        }

        binding.permissionPulseView.setPulseColor(startPulseColor)
        binding.permissionPulseView.start()

        // This when has no else, so it must list every Permission constant, and adding a constant
        // will not compile until it is mapped here. PASSPORT_LOCATION reuses the onboarding
        // location title.
        val titleText = when (permission) {
            Permission.ONBOARDING_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH -> getString(R.string.enable_bluetooth)
            Permission.ONBOARDING_LOCATION -> getString(R.string.location_permission_onboarding_title)
            Permission.DOORS_AUTO_UNLOCK_LOCATION,
            Permission.DOORS_LOCATION -> getString(R.string.location_permission_doors_title)
            Permission.DOORS_BLUETOOTH -> getString(R.string.bluetooth_permission_doors_title)
            Permission.PASSPORT_LOCATION -> getString(R.string.location_permission_onboarding_title)
            Permission.TOUCHLESS_LOCATION -> getString(R.string.location_permission_touchless_title)
        }

        binding.permissionTitleText.text = titleText

        // Permissions not listed use the onboarding description. For example,
        // DOORS_AUTO_UNLOCK_LOCATION pairs the doors title with the onboarding text.
        val detailText = when (permission) {
            Permission.ONBOARDING_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH -> getString(R.string.enable_bluetooth_desc)
            Permission.DOORS_LOCATION -> getString(R.string.location_permission_doors_desc)
            Permission.DOORS_BLUETOOTH -> getString(R.string.bluetooth_permission_doors_desc)
            else -> getString(R.string.location_permission_onboarding_desc)
        }

        binding.permissionDescText.text = detailText

        // DOORS_BLUETOOTH shares the enable_bluetooth label with the other Bluetooth prompts,
        // while DOORS_LOCATION alone gets enable_location_services.
        val buttonText = when (permission) {
            Permission.ONBOARDING_BLUETOOTH,
            Permission.DOORS_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH -> getString(R.string.enable_bluetooth)
            Permission.DOORS_LOCATION -> getString(R.string.enable_location_services)
            else -> getString(R.string.use_location)
        }

        binding.permissionEnableButton.text = buttonText

        // Observing with viewLifecycleOwner ties the observer to this view, so it stops when the
        // view is destroyed and is registered again on recreation. It is attached only after the
        // UI above is filled in.
        viewModel.state.observe(viewLifecycleOwner, PermissionStateObserver(this))
    }

    /**
     * Moves on through onboarding, or hands the permission result back to the calling activity.
     */
    fun handleState(
        onboardingDestination: OnboardingDestination?,
        permissionState: PermissionState,
        permission: Permission,
        permissionGranted: Boolean
    ) {
        // Only ONBOARDING and PERMISSION_GRANTED are acted on; BASE or any other state throws.
        when (permissionState) {
            PermissionState.ONBOARDING -> {
                // Without a view there is no nav controller, and the call does nothing.
                view?.let { view ->
                    val navController = view.findNavController()
                    // Navigation happens only while permissionFragment is still the current
                    // destination. This keeps a repeated state delivery from firing the action
                    // again after the screen has been left.
                    if (navController.currentDestination?.id == R.id.permissionFragment) {
                        // A null destination, or any destination not listed, throws.
                        when (onboardingDestination) {
                            OnboardingDestination.BLUETOOTH_PERMISSION -> {
                                navController.navigate(
                                    PermissionFragmentDirections.bluetoothPermissionAction(
                                        permission = Permission.ONBOARDING_BLUETOOTH
                                    )
                                )
                            }
                            OnboardingDestination.LOCATION_PICKER -> {
                                navController.navigate(
                                    PermissionFragmentDirections.locationPickerAction(
                                        mode = LocationPickerFragment.Mode.ONBOARDING
                                    )
                                )
                            }
                            // Finishing onboarding is handed to the activity-scoped view model
                            // instead of navigating.
                            OnboardingDestination.DONE -> onboardingViewModel.onDone()
                            else -> throw IllegalStateException("Invalid onboarding destination: $onboardingDestination")
                        }
                    }
                }
            }
            PermissionState.PERMISSION_GRANTED -> {
                // The result code is chosen per permission: DOORS_BLUETOOTH and
                // TOUCHLESS_BLUETOOTH give 55444, and all others give 55445.
                activity?.let { activity ->
                    activity.setResult(
                        when (permission) {
                            Permission.DOORS_BLUETOOTH,
                            Permission.TOUCHLESS_BLUETOOTH -> RC_BLUETOOTH_PERMISSION_REQUEST

                            else -> RC_LOCATION_PERMISSION_REQUEST
                        },
                        Intent().apply {
                            // The caller reads back whether the permission was granted and which
                            // Permission it was.
                            putExtra(
                                EXTRA_PERMISSION_GRANTED,
                                permissionGranted
                            )

                            putExtra(
                                EXTRA_PERMISSION,
                                permission
                            )
                        }
                    )

                    // setResult comes before finish so that the result is attached when the
                    // activity closes.
                    activity.finish()
                }
            }
            else -> throw IllegalStateException("Invalid permission state: $permissionState")
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the view state and onCreate reads it
         * back.
         */
        private const val STATE_INSTANCE = "instance.state"
        /**
         * Request code checked in onRequestPermissionsResult.
         */
        private const val RC_PERMISSION_REQUEST = 55442
        private const val RC_BLUETOOTH_PERMISSION_REQUEST = 55444
        private const val RC_LOCATION_PERMISSION_REQUEST = 55445
        private const val EXTRA_PERMISSION_GRANTED = "permissionGranted"
        private const val EXTRA_PERMISSION = "permission"
    }

}
