/*
 * Starts the document flow: it loads the template named by the activity's template id through a
 * fragment-scoped view model and passes the loaded document to the activity's view model. The
 * fragment's view model state is written to the bundle on save and read back in onViewCreated,
 * before the observer is attached and the load is submitted. The Get started button stays disabled
 * while loading; tapping it sends Started and moves to the review screen.
 */
package com.mireno.app.ui.screens.userdocument.fragments.welcome

import app.analytics2.ElementTapped
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocWelcomeBinding
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import userdocument.state.UserDocumentEvent
import userdocument.state.UserDocumentLoadedIntent
import app.userdocument.welcome.LoadDocumentsIntent
import welcome.WelcomeBaseFragment
import app.userdocument.welcome.WelcomeState
import app.userdocument.welcome.RecipientType

/**
 * Fragment for showing the user document welcome screen.
 */
class WelcomeFragment : WelcomeBaseFragment() {

    override val layoutResId: Int = R.layout.fragment_user_doc_welcome

    val binding: FragmentUserDocWelcomeBinding by viewBinding(FragmentUserDocWelcomeBinding::bind)
    /**
     * Scoped to this fragment, so its state lives only as long as the fragment and is also kept in
     * the saved bundle.
     */
    internal val welcomeViewModel: WelcomeViewModel by viewModels()

    /**
     * Shared with the other screens of the activity; it supplies the template id and receives the
     * loaded document.
     */
    val userDocumentViewModel: UserDocumentViewModel by activityViewModels()

    /**
     * The key built here must match the one read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state is saved without its transient loading status and error
        outState.putParcelableIfSmall(
            "instance.state." + WelcomeViewModel::class.simpleName,
            welcomeViewModel.state.requireValue().copy(type = RecipientType.BASE, error = null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null on first creation, which then starts from a default WelcomeState.
        val restoredState =
            savedInstanceState?.getParcelable<WelcomeState>("instance.state." + WelcomeViewModel::class.simpleName)
        // Set before observing and submitting, because every state change in the view model copies
        // from the current value.
        welcomeViewModel.state.value = restoredState ?: WelcomeState()

        binding.toolbar.title = getString(R.string.onboarding_doc_intro_title)
        binding.toolbar.setBackArrow(true)
        binding.toolbar.closeButtonListener = { dismiss() }

        binding.getStartedButton.apply {
            elevation = 0F
            setOnClickListener { startOnboarding() }
            setTag(R.id.get_started_tag, ElementTapped("get_started"))
        }

        // Also runs at once with the value just set. A restored state has type BASE, so the
        // document is not sent again until the reload below finishes.
        welcomeViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.getStartedButton.isEnabled = state.type != RecipientType.LOADING
            // The loaded form goes on to the screens after this one, which read it from the activity's view model.
            if (state.type == RecipientType.DOCUMENT_LOADED) userDocumentViewModel dispatch UserDocumentLoadedIntent(state.document ?: error("No document?"))
        }

        // Runs on every view creation, restored or not, so the template is always fetched again.
        // It throws if the activity state has no template id.
        welcomeViewModel.submit(LoadDocumentsIntent(userDocumentViewModel.stateLiveData.requireValue().templateId ?: throw IllegalStateException("No Template Id?")))
    }

    private fun dismiss() {
        requireActivity().finish()
    }

    /**
     * The activity's view model is told the flow has started before the review screen is opened.
     */
    private fun startOnboarding() {
        userDocumentViewModel dispatch UserDocumentEvent.Started
        findNavController().navigate(R.id.action_welcomeFragment_to_reviewFragment)
    }

}
