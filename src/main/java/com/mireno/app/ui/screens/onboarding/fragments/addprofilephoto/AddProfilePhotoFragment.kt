package com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.core4.viewBinding
import app.card.StateError
import app.databinding.FragmentAddProfilePhotoBinding
import app.onboarding2.ProfilePhotoPromptEvent
import app.ui.eventhandlers.AddProfilePhotoClickListener
import app.ui.eventhandlers.InjectedFragmentBase
import app.ui.eventhandlers.PhotoCropIntent
import app.ui.eventhandlers.PhotoStep
import app.ui.eventhandlers.PhotoUriChosenIntent
import app.ui.eventhandlers.ToConfirmProfilePhotoDirections
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import imagepicker.ImagePickerContract

/**
 * The onboarding step that offers to add a profile photo: the add button opens the image picker,
 * the picked photo is cropped and goes on to the confirmation screen; the second button goes on
 * without a photo.
 */
class AddProfilePhotoFragment : InjectedFragmentBase() {

    override val layoutResId: Int = R.layout.fragment_add_profile_photo

    private val binding by viewBinding(FragmentAddProfilePhotoBinding::bind)
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    val viewModel: AddProfilePhotoViewModel by viewModels()

    private lateinit var pickPhoto: ActivityResultLauncher<Any?>
    private lateinit var cropPhoto: ActivityResultLauncher<CropImageContractOptions>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers are registered before the fragment starts.
        pickPhoto = registerForActivityResult(ImagePickerContract()) { viewModel.dispatch(PhotoUriChosenIntent(it)) }
        cropPhoto = registerForActivityResult(CropImageContract()) { viewModel.dispatch(PhotoCropIntent(it.uriContent)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.it.setOnClickListener(AddProfilePhotoClickListener(this, 1))
        binding.secondButton2.setOnClickListener { viewModel.skip() }
        viewModel.step.observe(viewLifecycleOwner, ::render)
    }

    /** Acts on a step once: the step goes back to BASE, so a recreated view does not repeat it. */
    private fun render(step: PhotoStep) {
        when (step) {
            PhotoStep.BASE -> return
            PhotoStep.PICK_PHOTO -> pickPhoto.launch(null)
            PhotoStep.CROP_PHOTO -> cropPhoto.launch(CropImageContractOptions(viewModel.photoUri, CropImageOptions()))
            PhotoStep.CONFIRM_PHOTO -> findNavController().navigateSafely(ToConfirmProfilePhotoDirections(viewModel.photoUri!!))
            PhotoStep.SKIP -> onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
            PhotoStep.ERROR -> showErrorSnackbarIfVisible(
                StateError(R.string.validation_photo_set_error_title, R.string.validation_photo_set_error_message)
            )
        }
        viewModel.step.value = PhotoStep.BASE
    }
}
