package app.photo.capture

import android.view.View
import android.widget.ImageButton
import com.mireno.app.ui.screens.photo.PhotoActivity

/**
 * The photo screen's shutter: disables the shutter and the lens switch so a capture can't start
 * twice, then takes the photo.
 */
class CaptureClickListener(
    private val captureButton: ImageButton,
    private val switchCameraButton: ImageButton,
    private val activity: PhotoActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        captureButton.isEnabled = false
        switchCameraButton.isEnabled = false
        activity.takePhoto()
    }
}
