/*
 * Routes the attachment screen's one-argument callbacks by mode: 0 handles a view click by going
 * back, 1 acts on each AttachmentState, and any other mode watches UserDocumentState. Attachment
 * state of type 2 fills the views and type 3 navigates by its destination. A document update
 * becomes an AttachmentNavigate intent for the attachment view model, and after that the document
 * state is marked consumed. Every unchecked cast throws ClassCastException if the caller passes
 * the wrong type.
 */
package attachment

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.core4.navigateSafelyWithArgs
import app.core4.requireValue
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment
import userdocument.state.StateConsumedIntent
import userdocument.state.UserDocumentState
import userdocument.state.UserDocumentStateType

// One-argument callback of the attachment screen: back click, attachment state, or document state.
class AttachmentNavigationCallback(
  private val fragment: AttachmentFragment,
  private val mode: Int,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (mode) {
      0 -> {
        // The cast only checks the argument; the click itself becomes a back press on the hosting
        // activity.
        p1 as View
        val activity = fragment.activity as UserDocumentActivity
        activity.onBackPressed()
      }
      1 -> {
        val state = p1 as AttachmentState
        val ordinal = state.type.ordinal
        // The state type ordinal picks the action: 0 does nothing, 1 shows the error snackbar, 2
        // binds the attachment and 3 navigates; higher ordinals are ignored.
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              if (ordinal == 3) {
                val destination = state.destination ?: error("No Destination?")
                val navController = fragment.view?.findNavController() ?: error("No NavController?")
                // Destination ordinal 1 and any ordinal above 4 fall through to the empty else.
                when (destination.ordinal) {
                  0 -> {
                    val attachment = fragment.attachmentViewModel.stateLiveData.requireValue().attachment
                      ?: error("No attachment loaded?")
                    val title = attachment.title
                    val bundle = Bundle()
                    bundle.putString("documentType", title)
                    navigateSafelyWithArgs(navController, 2131361945, bundle)
                  }
                  2 -> {
                    val action = ActionAttachmentFragmentSelf(
                      currentAttachment = fragment.userDocumentViewModel.attachment
                    )
                    navigateSafely(navController, action)
                  }
                  3 -> {
                    val activity2 = fragment.activity as UserDocumentActivity
                    activity2.onBackPressed()
                  }
                  4 -> {
                    navigateSafely(navController, ActionOnlyNavDirections(2131361946))
                  }
                  else -> {}
                }
              }
            } else {
              val attachment = state.attachment ?: error("No attachment?")
              val viewBinding = fragment.binding
              viewBinding.rescanBtn.text = fragment.getString(2132019215, attachment.title)
              viewBinding.rescanBtn.visibility = if (attachment.optional) View.VISIBLE else View.GONE
              viewBinding.toolbar.setTitle(attachment.title)
              viewBinding.docInfo.setText(attachment.description)
            }
          } else {
            fragment.showErrorSnackbarIfVisible(error = state.error)
          }
        }
      }
      else -> {
        val state = p1 as UserDocumentState
        val type = state.type
        when (type) {
          UserDocumentStateType.ATTACHMENT_UPDATED -> {
            val model = fragment.attachmentViewModel
            val attachmentCount = state.requireUserDocument().attachments.size
            val it = state.currentAttachmentIndex
            // isLast compares the index with the count: with 4 attachments, index 4 gives true and
            // index 3 gives false.
            val isLast = it == attachmentCount
            val editMode = state.isEditMode
            model.dispatch(
              intent = AttachmentNavigate(
                isLast = isLast,
                editMode = editMode,
              ),
            )
            // This is sent after the navigation intent, so the document state is reported consumed
            // only once the attachment view model has been told where to go.
            fragment.userDocumentViewModel.dispatch(
              StateConsumedIntent,
            )
          }
          else -> {}
        }
      }
    }
  }
}
