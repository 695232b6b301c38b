/*
 * Binding for fragment_onboarding_camera.xml: a ConstraintLayout root around one required
 * ComposeView. The two-argument inflate does the inflation and the check and always produces
 * variant 0. The three-argument form reuses it and then attaches, so the check happens before the
 * root is added to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireno.app.R;

public final class ComposeBinding implements ViewBinding {
    // Selects which layout this shared binding was created for.
    public final int variant;
    public final ConstraintLayout root;
    public final ComposeView composeView;

    public ComposeBinding(ConstraintLayout root, ComposeView composeView, int variant) {
        this.variant = variant;
        this.root = root;
        this.composeView = composeView;
    }

    public static ComposeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated detached so the lookup runs on the layout root. A missing composeView throws
        // NullPointerException naming the resource before any attachment happens.
        View rootView = inflater.inflate(R.layout.fragment_onboarding_camera, parent, false);
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.composeView);
        if (composeView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.composeView)));
        }
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new ComposeBinding((ConstraintLayout) rootView, composeView, 0);
    }

    /** As {@link #inflate(LayoutInflater, ViewGroup)}, adding the root to parent when attachToParent is set. */
    public static ComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ComposeBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(binding.root);
        }
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
