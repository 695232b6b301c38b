/*
 * View binding for activity_toolbar_panel.xml, built like ToolbarContainerBinding: a
 * ConstraintLayout root and a required EnvoyToolbar found under R.id.toolbar_11. inflate creates
 * the root detached, attaches it on request and passes it to bind. bind throws
 * NullPointerException with the resource name when the toolbar is missing.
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

public final class ToolbarPanelBinding implements ViewBinding {
    public final ConstraintLayout containerView;
    public final EnvoyToolbar toolbar;

    public ToolbarPanelBinding(ConstraintLayout containerView, EnvoyToolbar toolbar) {
        this.containerView = containerView;
        this.toolbar = toolbar;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return containerView;
    }

    @NonNull
    public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is applied after inflation, so bind always searches the layout root. A true
        // flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_toolbar_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_toolbar_panel.xml. */
    @NonNull
    public static ToolbarPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_11;
            EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ClassCastException here if the root is not a ConstraintLayout.
            return new ToolbarPanelBinding((ConstraintLayout) rootView, toolbar);
        }
        // Reached only through the break, so id names the toolbar lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
