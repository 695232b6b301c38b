/*
 * View binding for activity_camera_preview.xml: a ConstraintLayout root around a required CameraX
 * PreviewView. inflate builds the layout without attaching it, adds it to parent only when asked,
 * and passes the root to bind. bind throws NullPointerException with the resource name if
 * preview_view is missing.
 */
package app.databinding;

import com.mireno.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached, with layout params not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is applied by hand after inflating so that bind always receives the layout
        // root. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_camera_preview.xml. */
    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.preview_view;
            // The lookup is generic, so a view of another class under this id throws
            // ClassCastException at this assignment rather than returning null.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            // ClassCastException here if the root is not a ConstraintLayout.
            return new CameraPreviewBinding((ConstraintLayout) rootView, previewView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
