/*
 * Reacts to taps on the attachment screen: mode 0 waits for a camera capture, 1 opens the gallery
 * picker, and any other value dispatches an update with no image path for the current attachment.
 */
package attachment

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.core.PhotoUtils
import app.core4.requireValue
import app.media.AnnotationMapHolder
import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment
import userdocument.state.UpdateUserDocumentIntent

// Handles the attachment screen's buttons; mode picks which button this listener serves.
class AttachmentClickListener(
  private val fragment: AttachmentFragment,
  private val mode: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    with(fragment) {
      when (mode) {
        0 -> {
          // This is set before the view model is told to move on, so a result posted under this
          // key reaches AttachmentResultCallback in mode 0.
          setFragmentResultListener("REQUEST_CAMERA_CAPTURE", AttachmentResultCallback(fragment, 0))
          attachmentViewModel.dispatch(EmployeeListPresenter)
        }
        1 -> {
          PhotoUtils.pickImageFromGallery(AnnotationMapHolder(fragment))
        }
        else -> {
          // With no attachment loaded, error throws IllegalStateException and nothing is
          // dispatched.
          userDocumentViewModel.dispatch(
            UpdateUserDocumentIntent(
              imagePath = null,
              attachmentId = attachmentViewModel.stateLiveData.requireValue().attachment?.id
                ?: error("No attachment?"),
            ),
          )
        }
      }
    }
  }
}
