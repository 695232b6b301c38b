/*
 * Shows one image full-screen, with a progress bar while the image downloads. Tapping the
 * background goes back. On first creation the navigation arguments are sent to the ViewModel as an
 * `InitArgumentsIntent`. On recreation the saved `ImageState` is posted instead. Every state
 * change from `uiState` is rendered by loading its URL with Coil.
 */
package com.mireno.app.ui.screens.image

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.core.view.isVisible
import coil.load
import com.mireno.app.R
import app.databinding.FragmentImageBinding
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import images.AmenityFragment
import app.callbacks2.ImageFragmentArgs
import app.callbacks2.ImageState
import app.callbacks2.CodeType as ImageStateType
import app.callbacks2.InitArgumentsIntent

/**
 * @property binding The [FragmentImageBinding] with View constraints.
 * @property viewModel The [ImageViewModel] that handles state changes.
 */
class ImageFragment : AmenityFragment() {

    override val layoutResId: Int = R.layout.fragment_image

    private val binding: FragmentImageBinding by viewBinding(FragmentImageBinding::bind)

    private val viewModel: ImageViewModel by viewModels()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the image URL is saved, with the type reset to `BASE`.
        val state: ImageState = viewModel.uiState.requireValue().run {
            ImageState(ImageStateType.BASE, imageUrl)
        }

        // Uses the same key that `onViewCreated` reads back.
        outState.putParcelableIfSmall(key = "instance.image", value = state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.background.setOnClickListener { requireActivity().onBackPressed() }

        viewModel.uiState.observe(viewLifecycleOwner, Observer { state -> render(state) })

        val arguments: ImageFragmentArgs by navArgs()

        // `postValue` returns `Unit`, which is not null, so the `?:` branch runs only when there
        // is no saved bundle. A bundle without the key restores a default `ImageState()`.
        savedInstanceState?.let { bundle ->
            viewModel.uiState.postValue(bundle.getParcelable<ImageState>("instance.image") ?: ImageState())
        }
            ?: viewModel.dispatchAction(InitArgumentsIntent(args = arguments))
    }

    /** Loads the state's image, with the progress bar up until it has loaded or failed. */
    private fun render(state: ImageState) {
        // A null URL leaves the image and the progress bar as they are.
        val url = state.imageUrl ?: return
        binding.progress.isVisible = true
        // The progress bar is hidden on both success and error, so a failed download does not
        // leave it spinning.
        binding.image.load(url) {
            listener(
                onSuccess = { _, _ -> binding.progress.isVisible = false },
                onError = { _, _ -> binding.progress.isVisible = false }
            )
        }
    }
}
