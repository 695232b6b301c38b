package app.photo.capture

import android.view.View
import com.mireno.app.ui.screens.photo.PhotoActivity

/**
 * The photo screen's lens switch: toggles between the front (0) and back (1) lens and binds the
 * camera again once the preview is idle.
 */
class SwitchLensClickListener(private val activity: PhotoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.lensFacing = if (activity.lensFacing != 0) 0 else 1
        activity.binding.previewView.post(PhotoCaptureTask(activity, 0))
    }
}
