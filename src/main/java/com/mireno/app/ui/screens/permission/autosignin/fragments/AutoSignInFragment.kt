/*
 * Shows the automatic sign-in options and routes the user onward from them. Button taps go to
 * navigate, which behaves by host: inside AutoSignInActivity it returns a result and closes,
 * ignoring the destination; inside OnboardingActivity it moves through the navigation graph or
 * hands the shared onboarding view model an event. Background-permission results are passed to a
 * fragment-scoped AutoSignInViewModel, which also writes its state into the saved-instance bundle.
 */
package com.mireno.app.ui.screens.permission.autosignin.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import autosignin.AutoSignInBaseFragment
import autosignin.BackgroundPermissionResult
import com.mireno.app.R
import app.databinding.FragmentAutoSignInBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.mireno.app.ui.screens.permission.autosignin.activities.AutoSignInActivity
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent
import app.core4.navigateSafely
import app.core4.viewBinding

/**
 * Request code matched in onRequestPermissionsResult; results carrying any other code are ignored
 * here.
 */
private const val BACKGROUND_PERMISSION_REQUEST_CODE = 55447
/**
 * Passed as the activity result code instead of RESULT_OK, so the caller of AutoSignInActivity
 * must compare against this value.
 */
private const val BACKGROUND_PERMISSION_RESULT_CODE = 55450

/**
 * A fragment which displays the options for a consumer to enable automatic
 * Sign In functionality.
 */
@AndroidEntryPoint
class AutoSignInFragment : AutoSignInBaseFragment() {
  override val layoutResId = R.layout.fragment_auto_sign_in
  private val binding by viewBinding(FragmentAutoSignInBinding::bind)

  /**
   * Scoped to the host activity, so it is the same instance other screens in that activity see.
   */
  private val onboardingViewModel: OnboardingViewModel by activityViewModels()

  val viewModel: AutoSignInViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    savedInstanceState?.let { viewModel.saveState(outState = it) }

    // Both buttons pass false for the background flag, which only matters when the host is
    // AutoSignInActivity.
    binding.buttonEnableBluetooth.setOnClickListener {
      navigate(Destination.BLUETOOTH_PERMISSION, false)
    }
    binding.buttonEnableLocation.setOnClickListener {
      navigate(Destination.LOCATION_PERMISSION, false)
    }

    viewModel.stateLiveData.observe(viewLifecycleOwner) { }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    viewModel.saveState(outState = outState)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      BACKGROUND_PERMISSION_REQUEST_CODE -> {
        // Only the first grant result is read: an empty array, as after an interrupted request,
        // gives null, which is not PERMISSION_GRANTED, so the action carries false.
        viewModel.handleAction(
            BackgroundPermissionResult(
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED))
      }
    }
  }

  /**
   * With any host other than the two below, or when the fragment is detached and activity is null,
   * nothing happens.
   */
  fun navigate(destination: Destination, backgroundPermissionGranted: Boolean) {
    when (activity) {
      is AutoSignInActivity ->
          with(requireActivity()) {
            // The destination plays no part here; the host gets the flag under the
            // "backgroundPermissionGranted" extra and is closed.
            setResult(
                BACKGROUND_PERMISSION_RESULT_CODE,
                Intent().apply {
                  putExtra("backgroundPermissionGranted", backgroundPermissionGranted)
                })
            finish()
          }

      is OnboardingActivity ->
          with(findNavController()) {
            when (destination) {
              Destination.DONE -> {
                navigateSafely(actionId = R.id.action_to_home)
              }

              // Navigate to the Bluetooth permission view.
              Destination.BLUETOOTH_PERMISSION -> {
                // bundleOf picks the Bundle type from the value at runtime.
                navigateSafely(
                    actionId = R.id.action_to_permission_fragment,
                    args = bundleOf("permission" to Permission.ONBOARDING_BLUETOOTH))
              }

              // Navigate to the location permission view.
              Destination.LOCATION_PERMISSION -> {
                navigateSafely(
                    actionId = R.id.action_to_permission_fragment,
                    args = bundleOf("permission" to Permission.ONBOARDING_LOCATION))
              }

              // Navigate to the Location Picker.
              Destination.LOCATION_PICKER -> {
                val mode = onboardingViewModel.resolvePickerMode()
                // If LocationPickerMode is neither Parcelable nor Serializable, the bundle goes
                // out with no "mode" entry; Parcelable is checked first, so a type that is both
                // gets parcelled.
                val args = Bundle()
                // Store the mode in the form its type supports.
                if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                  args.putParcelable("mode", mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                  args.putSerializable("mode", mode)
                }
                navigateSafely(actionId = R.id.action_to_location_picker, args = args)
              }

              // Navigate to the Onboarding Notification screen.
              Destination.NOTIFICATION_PERMISSION -> {
                val permission = Permission.ONBOARDING_NOTIFICATION
                // Same rule as for the picker mode: Parcelable wins over Serializable, and neither
                // leaves "permission" out of the bundle.
                val args = Bundle()
                // Store the permission in the form its type supports.
                if (Parcelable::class.java.isAssignableFrom(Permission::class.java)) {
                  args.putParcelable("permission", permission as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Permission::class.java)) {
                  args.putSerializable("permission", permission)
                }
                navigateSafely(actionId = R.id.action_to_permission_fragment, args = args)
              }

              // Request the profile photo prompt from the onboarding flow.
              Destination.PROFILE_PHOTO_PROMPT -> {
                // No navigation happens; the onboarding view model receives the event and this
                // fragment stays shown.
                onboardingViewModel.dispatch(
                    ProfilePhotoPromptEvent)
              }

              else -> {
                // error() throws IllegalStateException, so callers must pass only the destinations
                // handled above.
                error("Invalid destination: $destination")
              }
            }
          }
    }
  }

  companion object {
    /**
     * Used by AutoSignInActivity when no fragment with its tag is attached yet.
     */
    fun newInstance() = AutoSignInFragment()
  }
}
