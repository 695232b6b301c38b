/*
 * Shows the closing message for the document held in the activity's shared view model and closes
 * the whole activity when its button is tapped. The message is filled from the current state
 * before the Dismissed event is sent.
 */
package com.mireno.app.ui.screens.userdocument.fragments.submissionresult

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocSubmissionResultBinding
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel
import app.core4.requireValue
import app.core4.viewBinding
import submissionresult.AmenityFragment
import userdocument.state.UserDocumentEvent

/**
 * Fragment showing the result of submitting a user document.
 */
internal class SubmissionResultFragment : AmenityFragment() {

    /**
     * Scoped to the activity, so it holds the document state that the earlier screens of the same
     * activity set up.
     */
    private val viewModel: UserDocumentViewModel by activityViewModels()
    private val binding: FragmentUserDocSubmissionResultBinding by viewBinding(FragmentUserDocSubmissionResultBinding::bind)
    override val layoutResId: Int = R.layout.fragment_user_doc_submission_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finishes the activity instead of popping back, so the button leaves the whole document
        // flow.
        binding.actionButton.setOnClickListener { requireActivity().finish() }

        // The title comes from the document held in the activity's current state at the time the
        // view is created.
        binding.messageText.text =
            getString(R.string.text_finished_submission_parametrised, viewModel.stateLiveData.requireValue().requireUserDocument().title)

        // Sent only after the title has been read, so whatever this event does to the shared state
        // cannot change the message.
        viewModel dispatch UserDocumentEvent.Dismissed

    }

}
