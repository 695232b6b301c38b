/*
 * Shows a photo picked earlier in onboarding and lets the user confirm it or pick another one.
 * Clicks and picker results are turned into intents for ConfirmProfilePhotoViewModel, and its
 * LiveData state is rendered here. That state sets whether the confirm button is enabled and which
 * image is loaded, and on NAVIGATE it hands control to the activity-scoped OnboardingViewModel.
 * The picker launcher is registered in onCreate, before the view exists.
 */
package com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import app.databinding.FragmentConfirmProfilePhotoBinding
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import app.core4.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import imagepicker.ImagePickerContract
import profilephoto.BaseConfirmPhotoFragment
import profilephoto.ConfirmProfilePhotoFragmentArgs
import app.onboarding.photo.ConfirmProfilePhotoState
import app.onboarding.photo.ConfirmProfilePhotoType
import app.onboarding.photo.InitPhotoIntent
import app.onboarding2.ProfilePhotoPromptEvent
import coil.load
import profilephoto.SetPhotoIntent

@AndroidEntryPoint
class ConfirmProfilePhotoFragment : BaseConfirmPhotoFragment() {

    override val layoutResId: Int = R.layout.fragment_confirm_profile_photo

    private val binding by viewBinding(FragmentConfirmProfilePhotoBinding::bind)
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val viewModel: ConfirmProfilePhotoViewModel by viewModels()
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Any?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment reaches STARTED, so
        // this can't move into the click listener. A null URI from the picker is ignored, so the
        // photo on screen stays as it is.
        imagePickerLauncher = registerForActivityResult(ImagePickerContract()) { photoUri ->
            if (photoUri != null) {
                viewModel.handleAction(InitPhotoIntent(photoUri))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a saved bundle exists, the navigation argument's photo is not sent again. Only a
        // first creation sends it, as the starting InitPhotoIntent.
        savedInstanceState?.let {
            viewModel.saveState(it)
        } ?: run {
            val args: ConfirmProfilePhotoFragmentArgs by navArgs()
            viewModel.handleAction(InitPhotoIntent(args.photoUri))
        }
        binding.buttonAnotherPhoto.setOnClickListener {
            imagePickerLauncher.launch(null)
        }
        binding.buttonUseThisPhoto.setOnClickListener {
            viewModel.handleAction(SetPhotoIntent)
        }

        // Tied to viewLifecycleOwner, so the observer is removed together with the view. It still
        // receives the latest state once the view is started.
        viewModel.state.observe(viewLifecycleOwner, ::stateHandler)
    }

    private fun stateHandler(state: ConfirmProfilePhotoState) {
        // Any state other than ERROR, including LOADING, leaves the confirm button enabled.
        binding.buttonUseThisPhoto.isEnabled = state.type != ConfirmProfilePhotoType.ERROR
        // The picked photo shows (as the first commit's render of this state loads it, employeedetail/dependency.kt).
        binding.imageSelected.load(state.photoUri)
        // The photo is set: onboarding goes on past the photo step.
        if (state.type == ConfirmProfilePhotoType.NAVIGATE) onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
    }
}
