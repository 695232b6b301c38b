package app.delivery.scan

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PreviewControlsBinding
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton

/**
 * Values are chosen by id. 0 inflates and binds the preview controls, 1 returns the activity's
 * ViewModelStore, and any other id returns its default creation extras.
 */
class ScanActivityBindingProvider(
    private val activity: SyraTixActivity,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> run {
            // The layout is inflated with no parent, so the root's layout params are not applied
            // until it is attached.
            val root = activity.layoutInflater.inflate(2131558434, null, false)
            // Tracks the view id being looked up so a missing one can be reported
            var missingId = 2131363618
            // Children are looked up one after another. missingId is set before each lookup, so on
            // failure it holds the first id not found.
            val flashSwitchIcon = ViewBindings.findChildViewById<ImageButton>(root, 2131363618)
            if (flashSwitchIcon != null) {
                missingId = 2131363619
                // This view and the CardView below are only checked for presence and are not
                // passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363619) != null) {
                    missingId = 2131363620
                    val scanCameraPreview = ViewBindings.findChildViewById<PreviewView>(root, 2131363620)
                    if (scanCameraPreview != null) {
                        missingId = 2131363621
                        val previewControls = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363621)
                        if (previewControls != null) {
                            missingId = 2131363626
                            if (ViewBindings.findChildViewById<CardView>(root, 2131363626) != null) {
                                missingId = 2131363627
                                val sendPictureButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131363627)
                                if (sendPictureButton != null) {
                                    missingId = 2131363628
                                    val surfaceView = ViewBindings.findChildViewById<ImageView>(root, 2131363628)
                                    if (surfaceView != null) {
                                        missingId = 2131363630
                                        val switchIcon = ViewBindings.findChildViewById<ImageView>(root, 2131363630)
                                        if (switchIcon != null) {
                                            missingId = 2131363631
                                            val uploadProgressBar =
                                                ViewBindings.findChildViewById<EnvoyProgressBar>(root, 2131363631)
                                            if (uploadProgressBar != null) {
                                                missingId = 2131363632
                                                val uploadProgressTextView =
                                                    ViewBindings.findChildViewById<TextView>(root, 2131363632)
                                                if (uploadProgressTextView != null) {
                                                    // root is cast to ConstraintLayout, so any other
                                                    // root type throws ClassCastException here.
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
            // The resource name is reported instead of the number, so the crash identifies the
            // view. Failure throws rather than returning, so callers always get a complete
            // binding.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
