package app.userdocument.review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.core.DestinationChangedListener
import app.core.DialogButton
import app.core.DialogHelper
import app.core.getBaseActivity
import app.core.showErrorSnackbarIfVisible

import app.core4.DateParser
import app.core4.navigateSafely
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import userdocument.state.ReviewDestination
import userdocument.state.UserDocumentDone
import userdocument.state.UserDocumentState
import userdocument.state.SetInputValueIntent

/**
 * The kind picks the action and the type the event must have: 0 attachment, 1 input field, 2 back,
 * 3 refresh, 4 review state, any other a document state.
 */
class ReviewActionHandler(
    private val reviewFragment: ReviewFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                reviewFragment.getViewModel().dispatch(RedoAttachmentIntent(event as UserDocumentAttachment))
            }
            1 -> {
                event as UserDocumentInputField
                // Only INPUT fields open the date picker, which starts at the field's current
                // value parsed as a date.
                if (event.type == UserDocumentInputField.Type.INPUT) {
                    val fieldId = event.id
                    val date = event.currentValue
                    DialogHelper.showDatePicker(
                        reviewFragment.getBaseActivity(),
                        ReviewDateListener(reviewFragment, fieldId),
                        DateParser.parseDate(date),
                        false,
                        true,
                    )
                }
            }
            2 -> {
                (reviewFragment.activity as UserDocumentActivity).onBackPressed()
            }
            3 -> reviewFragment.getViewModel().dispatch(ReviewRefresh)
            4 -> {
                event as ReviewState
                when (event.type) {
                    StateType.LOADING -> reviewFragment.setLoading(true)
                    StateType.ERROR -> {
                        reviewFragment.setLoading(false)
                        reviewFragment.showErrorSnackbarIfVisible(event.error)
                    }
                    StateType.ADD_PROFILE_PHOTO -> {
                        reviewFragment.setLoading(false)
                        // The controller is null when the fragment has no view, and then every
                        // navigation call below is skipped.
                        val navController = reviewFragment.view?.findNavController()
                        when (event.destination) {
                            ReviewDestination.AFFIDAVIT -> {
                                // The document view model is told the document is done before
                                // navigating to the attachment screen.
                                reviewFragment.getDocumentViewModel().dispatch(UserDocumentDone())
                                // An AFFIDAVIT destination needs an attachment on the state,
                                // otherwise this throws.
                                navController?.navigateSafely(ReviewToAttachmentDirections(
                                    event.attachment ?: throw IllegalStateException("No vax doc?")
                                ))
                                // A kind-3 handler dispatches ReviewRefresh; here it is handed to
                                // a destination-change listener on this controller.
                                navController?.addOnDestinationChangedListener(DestinationChangedListener(ReviewActionHandler(reviewFragment, 3), navController))
                            }
                            ReviewDestination.HOME -> {
                                (reviewFragment.activity as UserDocumentActivity).apply {
                                    // The result is set on the activity before moving to the done
                                    // screen.
                                    setResult(9502)
                                    navController?.navigateSafely(ActionOnlyNavDirections(R.id.action_reviewFragment_to_userDocumentDone))
                                }
                            }
                            else -> throw IllegalStateException("Invalid destination: ${event.destination}")
                        }
                    }
                    StateType.SHOW_ERROR_DIALOG -> {
                        DialogHelper.showAlertDialogWithText(
                            reviewFragment.getBaseActivity(),
                            reviewFragment.getString(R.string.review_fragment_error_dialog_title),
                            reviewFragment.getString(R.string.review_fragment_error_dialog_body),
                            DialogButton(R.string.dialog_yes, ReviewFragmentSource(reviewFragment, 1)),
                            DialogButton(R.string.review_fragment_error_dialog_not_yet),
                            true,
                        )
                    }
                    StateType.UPDATE_INPUT_VALUE -> {
                        // An UPDATE_INPUT_VALUE state must carry both the field id and its value,
                        // otherwise this throws.
                        reviewFragment.getDocumentViewModel().dispatch(SetInputValueIntent(
                            event.inputFieldId ?: throw IllegalStateException("no id set?"),
                            event.inputFieldValue ?: throw IllegalStateException("no date set?"),
                        ))
                    }
                    else -> {}
                }
            }
            else -> {
                event as UserDocumentState
                when (event.type) {
                    // A DONE document state redraws the whole list; the fragment's adapter must be
                    // a DocumentFieldAdapter.
                    UserDocumentState.StateType.DONE -> (reviewFragment.adapter.value as DocumentFieldAdapter).notifyDataSetChanged()
                    else -> {}
                }
            }
        }
    }
}
