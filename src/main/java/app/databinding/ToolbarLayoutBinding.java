/*
 * View binding for toolbar_layout.xml. inflate creates the layout without attaching it and adds it
 * to parent only when asked; bind then finds the EnvoyToolbar under R.id.toolbar. A missing
 * toolbar makes bind throw NullPointerException naming the id. AppBarBinding uses the same id but
 * expects an androidx Toolbar.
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

public final class ToolbarLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EnvoyToolbar toolbar;

    public ToolbarLayoutBinding(ConstraintLayout rootView, EnvoyToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached by hand, so the returned root is the layout itself;
        // parent must be non-null when the flag is true.
        View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds toolbar_layout.xml. */
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup is generic, so a view of another class under this id throws
            // ClassCastException at this assignment.
            id = R.id.toolbar;
            EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ClassCastException if the root is not a ConstraintLayout.
            return new ToolbarLayoutBinding((ConstraintLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
