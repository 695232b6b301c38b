/*
 * Builds the QR code fragment's view binding from an inflated root view, looking up the camera
 * preview and the guideline image by id.
 */
package app.onboarding.qrcode

import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.FragmentQrcodeBinding

object QrCodeBindingAdapter : (View) -> FragmentQrcodeBinding {

    override fun invoke(view: View): FragmentQrcodeBinding {
        // A missing child view throws NullPointerException naming its resource, so a layout that
        // drops either view fails at bind time.
        val cameraPreview = ViewBindings.findChildViewById<PreviewView>(view, R.id.camera_preview)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.camera_preview)}")

        val guideline = ViewBindings.findChildViewById<ImageView>(view, R.id.guideline)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline)}")

        // The root must be a ConstraintLayout, and any other root type throws ClassCastException.
        return FragmentQrcodeBinding(
            view as ConstraintLayout,
            cameraPreview,
            guideline
        )
    }
}
