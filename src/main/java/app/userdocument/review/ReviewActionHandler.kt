/*
 * One callable class covers several review-screen callbacks, chosen by the integer kind given at
 * construction. Kind 0 redoes an attachment, 1 opens a date picker for an input field, 2 goes
 * back, 3 refreshes, and 4 reacts to a ReviewState. Any other kind reacts to a UserDocumentState.
 * The event is typed Any and cast per kind, so each handler must only receive the event type
 * matching its kind, or a ClassCastException results. ReviewFragmentSource wires kinds 0 and 1
 * into DocumentFieldAdapter, and kind 3 is created here for destination changes.
 */
package app.userdocument.review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.core.DestinationChangedListener
import app.core.DialogButton
import app.core.DialogHelper
import app.core.getBaseActivity
import app.core.showErrorSnackbarIfVisible

import app.core4.DateParser
import app.core4.navigateSafely
import app.schema.InputFieldType
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import userdocument.state.AttachmentDestination as ReviewDestination
import userdocument.state.ContentKind
import userdocument.state.UserDocumentEvent
import userdocument.state.UserDocumentState
import userdocument.state.SetInputValueIntent

class ReviewActionHandler(
    private val reviewFragment: ReviewFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                // Kind 0 receives the tapped attachment and asks the review view model to redo it.
                reviewFragment.getViewModel().dispatch(RedoAttachmentIntent(event as UserDocumentAttachment))
            }
            1 -> {
                event as UserDocumentInputField
                // Fields of any other type are ignored, so tapping them does nothing.
                if (event.type == InputFieldType.INPUT) {
                    val fieldId = event.id
                    val date = event.currentValue
                    // The picker starts at the parsed current value, and ReviewDateListener
                    // carries the field id so the chosen date is reported for the right field.
                    DialogHelper.showDatePicker(
                        reviewFragment.getBaseActivity(),
                        ReviewDateListener(reviewFragment, fieldId),
                        DateParser.parseDate(date),
                        false,
                        true,
                    )
                }
            }
            // The cast requires the host activity to be a UserDocumentActivity.
            2 -> {
                (reviewFragment.activity as UserDocumentActivity).onBackPressed()
            }
            // The event is ignored; this kind only dispatches a refresh.
            3 -> reviewFragment.getViewModel().dispatch(ReviewRefresh)
            4 -> {
                event as ReviewState
                when (event.type) {
                    TaskKind.ERROR -> {
                        reviewFragment.showErrorSnackbarIfVisible(event.error)
                    }
                    TaskKind.NAVIGATE -> {
                        // The controller is null when the fragment has no view; each navigation
                        // call below is then skipped through the safe call.
                        val navController = reviewFragment.view?.findNavController()
                        when (event.destination) {
                            ReviewDestination.DOCUMENT -> {
                                // The document view model rests from its last saved attachment before
                                // navigating to the attachment screen, which would leave at once otherwise.
                                reviewFragment.getDocumentViewModel().dispatch(UserDocumentEvent.Dismissed)
                                // A DOCUMENT destination needs an attachment on the state,
                                // otherwise this throws.
                                navController?.navigateSafely(ReviewToAttachmentDirections(
                                    event.attachment ?: throw IllegalStateException("No vax doc?")
                                ))
                                // A DestinationChangedListener wrapping a kind-3 handler is
                                // registered, so a later destination change dispatches
                                // ReviewRefresh to the review view model.
                                navController?.addOnDestinationChangedListener(DestinationChangedListener(ReviewActionHandler(reviewFragment, 3), navController))
                            }
                            ReviewDestination.CONFIRMATION -> {
                                (reviewFragment.activity as UserDocumentActivity).apply {
                                    // The result code is set on the activity before it navigates
                                    // to the done screen.
                                    setResult(9502)
                                    navController?.navigateSafely(ActionOnlyNavDirections(R.id.action_reviewFragment_to_userDocumentDone))
                                }
                            }
                            else -> throw IllegalStateException("Invalid destination: ${event.destination}")
                        }
                    }
                    // The yes button runs ReviewFragmentSource kind 1, which finishes the
                    // activity; the not-yet button only closes the dialog.
                    TaskKind.ERROR_DIALOG -> {
                        DialogHelper.showAlertDialogWithText(
                            reviewFragment.getBaseActivity(),
                            reviewFragment.getString(R.string.review_fragment_error_dialog_title),
                            reviewFragment.getString(R.string.review_fragment_error_dialog_body),
                            DialogButton(R.string.dialog_yes, { ReviewFragmentSource(reviewFragment, 1)() }),
                            DialogButton(R.string.review_fragment_error_dialog_not_yet),
                            true,
                        )
                    }
                    TaskKind.INPUT_CHANGED -> {
                        // An INPUT_CHANGED state must carry both the field id and its value,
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
                // The fallback kind handles document view model states, and only ATTACHMENT_SAVED
                // causes any action.
                event as UserDocumentState
                when (event.type) {
                    // A saved attachment redraws the whole list.
                    ContentKind.ATTACHMENT_SAVED -> reviewFragment.view?.findViewById<RecyclerView>(R.id.fieldsList)?.adapter?.notifyDataSetChanged()
                    else -> {}
                }
            }
        }
    }
}
