package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal preview binding pairing a ConstraintLayout root with a CameraX PreviewView. getRoot
 * returns the root.
 */
public final class CameraPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PreviewView previewView;

    public CameraPreviewBinding(ConstraintLayout rootView, PreviewView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
