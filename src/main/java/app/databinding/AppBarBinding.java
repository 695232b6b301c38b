/*
 * View binding for app_bar.xml: inflate loads the layout, then bind looks up the required toolbar
 * and wraps it together with the ConstraintLayout root. A missing toolbar fails at bind time with
 * a NullPointerException naming the resource, not later at first use.
 */
package app.databinding;

import com.mireno.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public AppBarBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not handed to the inflater, so the returned view is always the layout
        // root itself and bind can search it. Attaching happens by hand below, and a true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds app_bar.xml. */
    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit, and id still holds the resource
        // that was not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new AppBarBinding((ConstraintLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
