/*
 * Shows one permission prompt screen whose icon, texts and analytics tags depend on the Permission
 * held in PermissionViewModel's state. It turns that state into system permission requests,
 * navigation or an activity result. On first creation it dispatches InitArguments built from the
 * fragment arguments; after recreation it restores a saved PermissionState instead. Button taps
 * call into the view model, and the system's answer comes back through onRequestPermissionsResult
 * as a PermissionResultIntent. observeStateData reacts to each new state type, and the request
 * code 55442 links the request it makes to the result handled in onRequestPermissionsResult.
 */
package com.mireno.app.ui.screens.permission.permission.fragments

import app.analytics2.ElementTapped
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentPermissionBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import extensions.navigateWithArgs
import extensions.putParcelableIfSmall
import app.core4.requireValue
import extensions.safeNavigate
import extensions.safeNavigateTo
import app.core4.viewBinding
import java.io.Serializable
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent
import app.permission.InitArguments
import app.permission.PermissionCategory
import app.permission.PermissionFragmentBase
import app.permission.PermissionResultIntent
import app.permission.PermissionState
import tracing.TraceMarker

public class PermissionFragment : PermissionFragmentBase() {
    public override val layoutResId: Int = R.layout.fragment_permission

    public val binding: FragmentPermissionBinding by viewBinding(FragmentPermissionBinding::bind)

    /**
     * Scoped to this fragment by viewModels(), so each PermissionFragment instance has its own
     * permission state.
     */
    public val viewModel: PermissionViewModel by viewModels()

    /**
     * Scoped to the activity by activityViewModels(), so it is the same instance other fragments
     * of that activity use; the location picker mode and the profile photo event go through it.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    /**
     * {@inheritDoc}
     *
     * Restores the saved state, or dispatches the InitArguments event on first creation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved state replaces whatever the view model holds, and
        // InitArguments is not dispatched again. If no state was stored under EXTRA_STATE, a
        // default PermissionState is used.
        if (savedInstanceState != null) {
            viewModel.stateData.value =
                savedInstanceState.getParcelable<PermissionState>(EXTRA_STATE) ?: PermissionState()

            return
        }

        // A first creation without arguments throws. The cast below also throws when
        // EXTRA_PERMISSION is missing or is not a Permission. The entry location id may be null.
        val arguments =
            arguments ?: throw IllegalStateException("No arguments passed to PermissionFragment.")
        val permission = arguments.getSerializable(EXTRA_PERMISSION) as Permission
        val entryLocationId = arguments.getString(EXTRA_ENTRY_LOCATION_ID)
        viewModel.dispatch(InitArguments(permission, entryLocationId))
    }

    /**
     * {@inheritDoc}
     *
     * Async dispatches a [PermissionResultIntent] with info from the OS permission dialog.
     *
     * @param requestCode The request code of the permission request.
     * @param permissions The permissions that were processed.
     * @param grantResults From the OS, the results array containing values for permissionGranted or
     * permissionDenied.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only answers to the request made in observeStateData are handled. Just the first grant
        // result counts. An empty array, as when the request is interrupted, gives null, so it is
        // reported as denied with the "Not Now" label.
        if (requestCode == 55442) {
            val permissionGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            val action =
                if (permissionGranted) "Always Allow" else "Not Now"
            viewModel.dispatch(PermissionResultIntent(permissionGranted, action))
        }
    }

    /**
     * {@inheritDoc}
     *
     * A rotation or low memory event triggered the method. We can attempt to save the state
     * information of the ViewModel.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The type is reset to BASE before saving. Once restored and observed again, the state
        // then falls to the else branch of observeStateData instead of repeating a permission
        // request, a navigation or an activity result.
        outState.putParcelableIfSmall(
            EXTRA_STATE,
            viewModel.stateData.requireValue().copy(type = PermissionCategory.BASE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            handleButton(true)
        }

        binding.btnCancel.setOnClickListener {
            handleButton(false)
        }

        // viewModel.permission throws if the state holds no permission, so onCreate must have set
        // it first. Only the Bluetooth types and the three location types listed get analytics
        // tags on the buttons; PASSPORT_LOCATION and ONBOARDING_NOTIFICATION leave them untagged.
        when (viewModel.permission) {
            Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH -> {
                binding.btnConfirm.setTag(R.id.elementTappedEvent, ElementTapped("enable_bluetooth"))
                binding.btnCancel.setTag(R.id.elementTappedEvent, ElementTapped("decline_bluetooth"))
            }
            Permission.AUTO_SIGN_IN_LOCATION, Permission.ONBOARDING_LOCATION, Permission.TOUCHLESS_LOCATION -> {
                binding.btnConfirm.setTag(R.id.elementTappedEvent, ElementTapped("enable_location"))
                binding.btnCancel.setTag(R.id.elementTappedEvent, ElementTapped("decline_location"))
            }
            else -> Unit
        }

        // Bluetooth types get the Bluetooth drawable and PASSPORT_LOCATION gets the pin. Every
        // other type, ONBOARDING_NOTIFICATION included, gets the general location drawable.
        val icon =
            when (viewModel.permission) {
                Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH -> {
                    R.drawable.ic_bluetooth
                }
                Permission.PASSPORT_LOCATION -> {
                    R.drawable.ic_location_pin
                }
                else -> {
                    R.drawable.location
                }
            }

        binding.ivIcon.setPulseIcon(icon)

        val iconColor =
            when (viewModel.permission) {
                Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH -> {
                    Color.BLUE
                }
                else -> {
                    Color.RED
                }
            }

        binding.ivIcon.setPulseColor(iconColor)
        binding.ivIcon.startPulse()

        // This when lists all seven Permission values with no else branch. Adding a value to the
        // enum therefore fails to compile until it gets a subtitle here.
        val locationSubtitle =
            when (viewModel.permission) {
                Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH ->
                    getString(R.string.allow_bluetooth_access)
                Permission.AUTO_SIGN_IN_LOCATION,
                Permission.ONBOARDING_LOCATION,
                Permission.TOUCHLESS_LOCATION -> getString(R.string.allow_location_access)
                Permission.PASSPORT_LOCATION -> getString(R.string.allow_location_alerts)
                Permission.ONBOARDING_NOTIFICATION -> getString(R.string.allow_notification)
            }

        binding.tvSubtitle.text = locationSubtitle

        // The description and the confirm label below single out only the Bluetooth types and
        // PASSPORT_LOCATION; every remaining type shares the location texts.
        val description =
            when (viewModel.permission) {
                Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH ->
                    getString(R.string.allow_bluetooth_description)
                Permission.PASSPORT_LOCATION ->
                    getString(R.string.allow_geolocation_alert_description)
                else -> getString(R.string.allow_location_description)
            }

        binding.tvDescription.text = description

        val btnConfirmTitle =
            when (viewModel.permission) {
                Permission.ONBOARDING_BLUETOOTH, Permission.TOUCHLESS_BLUETOOTH ->
                    getString(R.string.allow_bluetooth_access)
                Permission.PASSPORT_LOCATION -> getString(R.string.allow_geolocation_alerts)
                else -> getString(R.string.enable_location)
            }
        binding.btnConfirm.text = btnConfirmTitle

        // LiveData delivers the current value once the view lifecycle is started, so a restored or
        // already set state is handled right away. Binding to viewLifecycleOwner removes the
        // observer when the view is destroyed.
        viewModel.stateData.observe(viewLifecycleOwner, ::observeStateData)

        TraceMarker.SPLASH_SCREEN_IDLE.complete()
        TraceMarker.DEBUG_MENU_TRANSITION.complete()
    }

    /**
     * Confirm checks the permission and asks the system for what is missing; decline answers
     * "Not Now" without asking.
     */
    private fun handleButton(isConfirm: Boolean) {
        if (isConfirm) viewModel.checkPermission() else viewModel.handlePermissionAction("Not Now", false)
    }

    /**
     * Handles the state changes of [PermissionState].
     *
     * @param state The tracked state being observed
     */
    private fun observeStateData(state: PermissionState) {
        when (state.type) {
            PermissionCategory.REQUEST_PERMISSION -> {
                // A state with no requested permissions is ignored here. The code 55442 must match
                // the check in onRequestPermissionsResult, or the system's answer is dropped.
                state.requestedPermissions?.let { permissions ->
                    requestPermissions(permissions, 55442)
                }
            }
            PermissionCategory.NAVIGATE,
            PermissionCategory.PERMISSION_GRANTED -> {
                // Both NAVIGATE and PERMISSION_GRANTED go through handleNavigation, which splits
                // them again by type.
                handleNavigation(
                    state.destination,
                    state.type,
                    viewModel.permission,
                    state.granted
                )
            }
            else -> Unit
        }
    }

    /**
     * Navigates when the state is [PermissionCategory.NAVIGATE], or returns the result to the
     * calling activity when the state is [PermissionCategory.PERMISSION_GRANTED].
     *
     * @param destination The navigation target or screen to navigate.
     */
    private fun handleNavigation(
        destination: Destination,
        type: PermissionCategory,
        permission: Permission,
        granted: Boolean
    ) {
        when (type) {
            PermissionCategory.PERMISSION_GRANTED -> {
                // Without an attached activity nothing happens. Otherwise the grant flag and the
                // permission type go back to the caller as the activity result, and the activity
                // closes. The result code is 55444 only for TOUCHLESS_BLUETOOTH and 55445 for
                // every other type.
                val activity = activity ?: return
                val intent =
                    Intent().apply {
                        putExtra(EXTRA_PERMISSION_GRANTED, granted)
                        putExtra(EXTRA_PERMISSION, permission)
                    }
                activity.setResult(
                    when (permission) {
                        Permission.TOUCHLESS_BLUETOOTH -> 55444
                        else -> 55445
                    },
                    intent
                )
                activity.finish()
            }
            PermissionCategory.NAVIGATE -> {
                val controller = view?.findNavController() ?: return
                // Only navigate while the permission screen is still the current destination.
                if (controller.currentDestination?.id != R.id.permission_fragment_3) return

                // The branch is chosen by Destination.ordinal, so reordering or inserting
                // constants in Destination changes which screen each value reaches. An ordinal not
                // listed throws IllegalStateException through error. Ordinals 8 and 11 reopen this
                // permission screen with a new Permission argument. Ordinal 12 hands over to the
                // onboarding view model instead of navigating.
                when (destination.ordinal) {
                    0 -> controller.safeNavigate(R.id.permission_fragment)
                    1 -> controller.safeNavigate(R.id.permission_fragment_2)
                    2 -> controller.safeNavigateTo(ActionOnlyNavDirections(R.id.ui_action_lambda))
                    8 -> {
                        controller.safeNavigate(
                            R.id.to_navigation_permission,
                            bundleOf(EXTRA_PERMISSION to Permission.ONBOARDING_BLUETOOTH)
                        )
                    }
                    17 -> controller.safeNavigateTo(ActionOnlyNavDirections(R.id.ui_action_lambda_action))
                    10 -> {
                        val mode = onboardingViewModel.resolvePickerMode()

                        controller.navigateWithArgs(
                            R.id.to_navigation_location_picker,
                            Bundle().apply {
                                when {
                                    // The mode is stored as a Parcelable if LocationPickerMode
                                    // implements that interface, otherwise as a Serializable if it
                                    // implements that one. If it implements neither, the bundle
                                    // carries no mode.
                                    Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java) -> {
                                        putParcelable(EXTRA_LOCATION_MODE, mode as Parcelable)
                                    }
                                    Serializable::class
                                        .java
                                        .isAssignableFrom(LocationPickerMode::class.java) -> {
                                        putSerializable(EXTRA_LOCATION_MODE, mode)
                                    }
                                }
                            }
                        )
                    }
                    11 -> {
                        controller.safeNavigate(
                            R.id.to_navigation_permission,
                            bundleOf(EXTRA_PERMISSION to Permission.ONBOARDING_NOTIFICATION)
                        )
                    }
                    12 -> {
                        onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
                    }
                    else -> error("Invalid destination: $destination")
                }
            }
            else -> error("Invalid permission state: $type")
        }
    }

    /**
     * Keys for fragment arguments, result extras and saved state. EXTRA_PERMISSION serves both as
     * an argument key and as a result extra.
     */
    public companion object {
        public const val EXTRA_ENTRY_LOCATION_ID: String = "entryLocationId"
        public const val EXTRA_LOCATION_MODE: String = "mode"
        public const val EXTRA_PERMISSION: String = "permission"
        public const val EXTRA_PERMISSION_GRANTED: String = "permissionGranted"
        public const val EXTRA_STATE: String = "instance.state"
    }
}
