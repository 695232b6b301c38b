/*
 * View binding for toolbar_container.xml, whose one required child is an EnvoyToolbar under
 * R.id.toolbar_11. inflate builds the layout detached and attaches it only on request. bind checks
 * for the toolbar and wraps it with the ConstraintLayout root, throwing NullPointerException with
 * the resource name if it is absent.
 */
package app.databinding;

import com.mireno.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyToolbar;

public final class ToolbarContainerBinding implements ViewBinding {
    public final ConstraintLayout containerView;
    public final EnvoyToolbar toolbar;

    public ToolbarContainerBinding(ConstraintLayout containerView, EnvoyToolbar toolbar) {
        this.containerView = containerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return containerView;
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment happens after inflation so that bind receives the layout root, not the
        // parent. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds toolbar_container.xml. */
    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // toolbar_11 is the same id ToolbarPanelBinding looks for in
            // activity_toolbar_panel.xml.
            id = R.id.toolbar_11;
            EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ClassCastException here if the root is not a ConstraintLayout.
            return new ToolbarContainerBinding((ConstraintLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
