package app.databinding;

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

/**
 * Camera preview screen binding. previewView is the CameraX PreviewView, and controlsLayout is a
 * second ConstraintLayout distinct from rootView.
 */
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

    /**
     * flashIcon precedes switchIcon, and both are ImageViews, so swapping them still compiles.
     */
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
}
