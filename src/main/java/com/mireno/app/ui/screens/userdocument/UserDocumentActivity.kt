/*
 * Hosts the navigation graph for filling in a user document and owns the UserDocumentViewModel
 * that its fragments share through activityViewModels. A fresh start turns the template_id and
 * document_id extras into an UpdateInitialState event. A recreated activity restores the saved
 * state instead. Back presses are handled per destination, so some screens close the activity and
 * others step the state back before popping.
 */
package com.mireno.app.ui.screens.userdocument

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.ActivityLayoutBinding
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import userdocument.state.ContentKind
import userdocument.UserDocumentBaseActivity
import userdocument.state.UserDocumentEvent
import userdocument.state.UserDocumentState

class UserDocumentActivity : UserDocumentBaseActivity() {
    private val viewModel: UserDocumentViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLayoutBinding.inflate(layoutInflater)
    }
    lateinit var navController: NavController

    /**
     * The complete and top-selection screens close the whole activity. The attachment screen only
     * pops, without a Back event. Every other screen first dispatches Back, so the state steps
     * back together with the navigation.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.userDocumentCompleteFragment -> finish()
            R.id.topSelectionFragment -> finish()
            R.id.attachmentFragment -> navController.popBackStack()
            else -> {
                viewModel.dispatch(UserDocumentEvent.Back)
                navController.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            viewModel.stateLiveData.value = savedInstanceState.getParcelable<UserDocumentState>(
                "instance.state.${UserDocumentViewModel::class.simpleName}"
            ) ?: UserDocumentState()
        } else {
            with(viewModel) {
                // A missing template_id throws IllegalStateException. document_id may be null,
                // which the launch helper passes when there is no saved document.
                val templateId = intent.getStringExtra("template_id") ?: error("No Template ID?")
                val documentId = intent.getStringExtra("document_id")
                dispatch(
                    UserDocumentEvent
                        .UpdateInitialState(
                            itemId = templateId,
                            documentId = documentId,
                        )
                )
            }
        }
        setContentView(binding.root)
        // The NavHost view only exists after setContentView, so this lookup must come after it.
        navController = findNavController(R.id.fragmentContainerView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(viewModel) {
            // The type is saved as BASE, so a one-off kind such as ATTACHMENT_SAVED is not
            // replayed on restore; the attachment screen navigates up when it sees that kind.
            outState.putParcelableIfSmall(
                "instance.state.${UserDocumentViewModel::class.simpleName}",
                stateLiveData.requireValue().copy(type = ContentKind.BASE),
            )
        }
    }

    companion object {
        /**
         * Opens the document form of [templateId] (and the saved [userDocumentId], if any) under
         * request 9501; a submitted document answers 9502.
         */
        fun launch(fragment: androidx.fragment.app.Fragment, templateId: String, userDocumentId: String?) {
            // The result of this request goes back to the given fragment's onActivityResult.
            fragment.startActivityForResult(
                android.content.Intent(fragment.requireContext(), UserDocumentActivity::class.java)
                    .putExtra("template_id", templateId)
                    .putExtra("document_id", userDocumentId),
                9501
            )
        }
    }
}
