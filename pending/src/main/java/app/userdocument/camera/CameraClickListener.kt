/*
 * Forwards a click to the fragment's view model as one camera event, chosen by the fixed action
 * code given at construction.
 */
package app.userdocument.camera

import android.view.View
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment

class CameraClickListener(private val fragment: CameraFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 0, 1 and 2 map to take, retake and capture; any other code closes the preview.
        when (action) {
            0 -> fragment.viewModel.onAction(TakePhotoEvent)
            1 -> fragment.viewModel.onAction(RetakePhotoEvent)
            2 -> fragment.viewModel.onAction(CameraCapture)
            else -> fragment.viewModel.onAction(ClosePreviewEvent)
        }
    }
}
