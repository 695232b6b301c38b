/*
 * Produces one of three objects for a SyraTixActivity, chosen by the integer id fixed at
 * construction. An id of 0 gives a freshly inflated PreviewControlsBinding of
 * activity_delivery_scan, 1 gives the activity's ViewModelStore, and any other value gives its
 * default CreationExtras. The result is typed Any, so each caller has to cast it to what its id
 * implies. Inflation checks the required child views in a fixed order, stops at the first one
 * absent, and throws NullPointerException naming that view.
 */
package app.delivery.scan

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PreviewControlsBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton

/**
 * Because id never changes, one instance always returns the same kind of object, though id 0
 * builds a new view tree on every invoke.
 */
class ScanActivityBindingProvider(
    private val activity: SyraTixActivity,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> run {
            // Inflated with a null parent and attachToRoot false, so the root is not attached to
            // any parent here.
            val root = activity.layoutInflater.inflate(R.layout.activity_delivery_scan, null, false)
            // Tracks the view id being looked up so a missing one can be reported
            var missingId = R.id.flash_switch_icon
            val flashSwitchIcon = ViewBindings.findChildViewById<ImageButton>(root, R.id.flash_switch_icon)
            if (flashSwitchIcon != null) {
                // Each successful step sets missingId to the next id before that lookup, so a null
                // result leaves its own id in missingId. For example, if preview_controls is
                // absent, the chain falls through with missingId equal to preview_controls.
                missingId = R.id.scan_activity_binding_provider
                // This ConstraintLayout and the CardView at scan_activity_binding_provider_2 are
                // only checked for presence and are not passed into the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.scan_activity_binding_provider) != null) {
                    missingId = R.id.scan_camera_preview
                    val scanCameraPreview = ViewBindings.findChildViewById<PreviewView>(root, R.id.scan_camera_preview)
                    if (scanCameraPreview != null) {
                        missingId = R.id.preview_controls
                        val previewControls = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.preview_controls)
                        if (previewControls != null) {
                            missingId = R.id.scan_activity_binding_provider_2
                            if (ViewBindings.findChildViewById<CardView>(root, R.id.scan_activity_binding_provider_2) != null) {
                                missingId = R.id.send_picture_button
                                val sendPictureButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.send_picture_button)
                                if (sendPictureButton != null) {
                                    missingId = R.id.surface_view
                                    val surfaceView = ViewBindings.findChildViewById<ImageView>(root, R.id.surface_view)
                                    if (surfaceView != null) {
                                        missingId = R.id.switch_icon
                                        val switchIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.switch_icon)
                                        if (switchIcon != null) {
                                            missingId = R.id.upload_progress_bar
                                            val uploadProgressBar =
                                                ViewBindings.findChildViewById<EnvoyProgressBar>(root, R.id.upload_progress_bar)
                                            if (uploadProgressBar != null) {
                                                missingId = R.id.upload_progress_text_view
                                                val uploadProgressTextView =
                                                    ViewBindings.findChildViewById<TextView>(root, R.id.upload_progress_text_view)
                                                if (uploadProgressTextView != null) {
                                                    // Reached only when all ten lookups succeed. The
                                                    // root is cast to ConstraintLayout, which throws
                                                    // ClassCastException if the layout's root has
                                                    // another type.
                                                    return@run PreviewControlsBinding(
                                                        root as ConstraintLayout,
                                                        flashSwitchIcon,
                                                        scanCameraPreview,
                                                        previewControls,
                                                        sendPictureButton,
                                                        surfaceView,
                                                        switchIcon,
                                                        uploadProgressBar,
                                                        uploadProgressTextView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed lookup falls through to here, and getResourceName turns the int id into
            // its full resource name for the message.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // These branches return the activity's own store or default extras without inflating
        // anything.
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
