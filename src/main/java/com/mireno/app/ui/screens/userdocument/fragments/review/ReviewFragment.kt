/*
 * Shows the user document's input fields and attachments for review and lets the user submit them.
 * The rows come from the activity-scoped UserDocumentViewModel. ReviewViewModel holds this
 * fragment's ReviewState and receives the SubmitIntent built from the document when submit is
 * tapped. Each state change toggles the loading display for SUBMIT and is then passed to a
 * ReviewActionHandler. The state is saved with type BASE and no error, so a restored screen is
 * neither loading nor showing an error.
 */
package com.mireno.app.ui.screens.userdocument.fragments.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocReviewBinding
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putState
import app.core4.requireValue
import app.core4.viewBinding
import userreview.BaseReviewFragment
import app.userdocument.review.DocumentFieldAdapter
import app.userdocument.review.ReviewActionHandler
import app.userdocument.review.TaskKind
import app.userdocument.review.ReviewState
import app.userdocument.review.SubmitIntent

@AndroidEntryPoint
class ReviewFragment : BaseReviewFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_user_doc_review

    private val viewModel by viewModels<ReviewViewModel>()
    private val documentViewModel by activityViewModels<UserDocumentViewModel>()
    private val binding by viewBinding(FragmentUserDocReviewBinding::bind)
    /**
     * Created on first use with two ReviewActionHandler instances that differ only in their number
     * argument.
     */
    private val adapter by lazy { DocumentFieldAdapter(ReviewActionHandler(this, 0), ReviewActionHandler(this, 1)) }

    /** The view models, in the call form the review's handlers use. */
    @JvmName("reviewViewModel")
    fun getViewModel() = viewModel

    @JvmName("userDocumentViewModel")
    fun getDocumentViewModel() = documentViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered after onViewCreated, so viewLifecycleOwner already exists. The state posted
        // in onViewCreated reaches this observer.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            setLoading(state.type == TaskKind.SUBMIT)
            ReviewActionHandler(this, 4)(state)
        }
        // Only redraws the rows. The item list itself is replaced in onResume.
        documentViewModel.stateLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // Input fields come first, then attachments. For example, two fields and three attachments
        // give five rows, with the attachments at positions 2 to 4.
        adapter.items = requireValue(documentViewModel.stateLiveData).requireUserDocument()
            .run { inputFields + attachments }
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putState(
            "instance.state",
            requireValue(viewModel.state).copy(
                type = TaskKind.BASE,
                error = null
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation. Without a saved bundle the state is reset to a fresh
        // ReviewState, even when this fragment's ViewModel kept an older one.
        viewModel.state.postValue(savedInstanceState?.getParcelable("instance.state") ?: ReviewState())

        binding.toolbar.apply {
            setBackArrow(true)
            setCloseButtonListener {
                findNavController().navigateUp()
            }
            setTitle(getString(R.string.review_document_title))
        }

        with(binding) {
            fieldList.adapter = this@ReviewFragment.adapter
            // A null templateId throws IllegalStateException inside this click handler. Otherwise
            // the intent is built from the document state as it stands at tap time.
            fieldList.setHasFixedSize(true)

            submitButton.setOnClickListener {
                viewModel.submit(
                    with(requireValue(documentViewModel.stateLiveData)) {
                        SubmitIntent(templateId ?: error("No template Id?"), documentId,
                        requireUserDocument().attachments, requireUserDocument().inputFields)
                    }
                )
            }

            closeButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    companion object {
        @JvmStatic
        private fun ReviewFragment.setLoading(isLoading: Boolean) {
            with(binding) {
                submitButton.isEnabled = !isLoading
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
