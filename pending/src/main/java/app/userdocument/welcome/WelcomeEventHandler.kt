/*
 * Reacts to events from the welcome screen: with kind 0 it clears the search in the welcome view
 * model whatever value arrives, and with any other kind it treats the value as a WelcomeState and
 * brings the fragment's views, its activity or its navigation in line with that state. The ordinal
 * of the state's type picks one branch, and ordinal 0 or any ordinal above 5 changes only the
 * loading bar. A loaded document is shown and then forwarded to the shared user document view
 * model, which also supplies the attachment handed over when navigating on.
 */
package app.userdocument.welcome

import android.view.View
import androidx.navigation.findNavController
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.toolbar.ButtonStyle
import userdocument.state.AttachmentDestination
import userdocument.state.UserDocumentLoadedIntent
import coil.ImageLoader
import coil.request.ImageRequest
import com.mireno.app.R
import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeFragment
import m.C_2

class WelcomeEventHandler(private val fragment: WelcomeFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 ignores value entirely.
            0 -> {
                fragment.welcomeViewModel.dispatch(ClearSearchIntent)
            }
            else -> {
                // Any other kind needs a WelcomeState here, and a value of another type or null
                // makes the cast throw.
                val state = value as WelcomeState
                val type = state.type
                // Branches follow the declaration order of the state type
                when (type.ordinal) {
                    1 -> {
                        val error = state.error
                        // The snackbar's action runs the error's onAction, and when error is null
                        // that handler is null too.
                        showErrorSnackbarIfVisible(
                            fragment,
                            error,
                            SnackbarAction(2132019055, null, error?.onAction),
                            -2,
                        )
                    }
                    2 -> {
                        fragment.activity?.finish()
                    }
                    // Only the button changes; the description and image keep whatever an earlier
                    // loaded state put there.
                    3 -> {
                        fragment
                            .binding
                            .continueButton
                            .apply {
                                isEnabled = false
                                setStyle(ButtonStyle.DISABLED)
                            }
                    }
                    4 -> {
                        // A loaded state must carry a document, and without one this throws before
                        // any view is touched.
                        val document = state.document ?: throw IllegalStateException(
                            "User document is null when state type is " + type
                        )

                        fragment
                            .binding
                            .apply {
                                continueButton.apply {
                                    isEnabled = true
                                    setStyle(ButtonStyle.ENABLED)
                                }
                                edDescription.setText(document.description)
                                val imageUrl = document.imageUrl
                                // A new ImageLoader is built for every loaded state and fills
                                // ivIcon asynchronously; requireContext throws if the fragment is
                                // no longer attached.
                                val imageLoader = ImageLoader.Builder(fragment.requireContext())
                                    .components { add(C_2()) }
                                    .build()
                                val imageRequest = ImageRequest.Builder(fragment.requireContext())
                                    .data(imageUrl)
                                    .target(ivIcon)
                                    .build()
                                imageLoader.enqueue(imageRequest)
                            }
                        // The document reaches the shared view model only after the views have
                        // been filled from it.
                        fragment.userDocumentViewModel.dispatch(UserDocumentLoadedIntent(document))
                    }
                    5 -> {
                        val destination =
                            state.destination ?: throw IllegalStateException("No Destination?")
                        // With no view there is no navigation controller, so the event is dropped.
                        val navController = fragment.view?.findNavController()
                        if (navController != null) {
                            val currentDestination = navController.currentDestination
                            // Navigation happens only while the controller still sits on
                            // welcome_fragment, so once it has moved on a repeated state does
                            // nothing, and destinations other than DOCUMENT are ignored.
                            if (
                                currentDestination != null &&
                                currentDestination.id == R.id.welcome_fragment &&
                                destination == AttachmentDestination.DOCUMENT
                            ) {
                                navController.navigateSafely(
                                    WelcomeToAttachmentDirections(
                                        attachment = fragment.userDocumentViewModel.attachment
                                    )
                                )
                            }
                        }
                    }
                }
                // This runs after every branch, unmatched ordinals included, so the bar shows only
                // while type equals SlotKind.LOADING.
                fragment.binding.loadingBar.visibility =
                    if (type == SlotKind.LOADING) View.VISIBLE
                    else View.GONE
            }
        }
    }
}
