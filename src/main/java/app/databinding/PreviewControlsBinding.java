/*
 * View binding for activity_delivery_scan.xml: a camera preview plus capture, flash, switch and
 * close controls, and an upload progress bar with its status text. inflate creates the layout
 * detached, optionally attaches it, and passes the root to bind. bind finds eight required
 * children in a fixed order. The first missing one stops binding with a NullPointerException
 * naming its resource, so removing or renaming any of these ids in the layout fails at bind time.
 */
package app.databinding;

import com.mireno.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyProgressBar;
import com.google.android.material.button.MaterialButton;

public final class PreviewControlsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton closeButton;
    public final PreviewView previewView;
    public final ConstraintLayout controlsLayout;
    public final MaterialButton captureButton;
    public final ImageView flashIcon;
    public final ImageView switchIcon;
    public final EnvoyProgressBar progressBar;
    public final TextView statusView;

    public PreviewControlsBinding(ConstraintLayout rootView, ImageButton closeButton, PreviewView previewView, ConstraintLayout controlsLayout, MaterialButton captureButton, ImageView flashIcon, ImageView switchIcon, EnvoyProgressBar progressBar, TextView statusView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.previewView = previewView;
        this.controlsLayout = controlsLayout;
        this.captureButton = captureButton;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.progressBar = progressBar;
        this.statusView = statusView;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root without attaching it to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflating so the returned root is always the
        // layout itself. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_delivery_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_delivery_scan.xml. */
    @NonNull
    public static PreviewControlsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the exit after the block reports exactly the id
        // that returned null.
        missingId: {
            id = R.id.flash_switch_icon;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.scan_camera_preview;
            // The lookup is generic, so a view of a different class under this id throws
            // ClassCastException at this assignment instead of being treated as missing.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.preview_controls;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }
            id = R.id.send_picture_button;
            MaterialButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            id = R.id.surface_view;
            ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }
            id = R.id.switch_icon;
            ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchIcon == null) {
                break missingId;
            }
            id = R.id.upload_progress_bar;
            // The upload indicator and its status text are required just like the controls; a
            // layout without them cannot be bound at all.
            EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.upload_progress_text_view;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            // Built only when all eight lookups succeeded; rootView must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new PreviewControlsBinding((ConstraintLayout) rootView, closeButton, previewView, controlsLayout, captureButton, flashIcon, switchIcon, progressBar, statusView);
        }
        // Reached only through a break, with id naming the missing view; getResourceName turns the
        // numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
