/*
 * View binding for activity_envoy.xml, whose only required child is the bottom navigation view.
 * inflate creates the layout detached, optionally adds it to parent, then hands the root to bind.
 * bind casts the root to ConstraintLayout and throws NullPointerException with the resource name
 * when bottom_navigation is absent.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView navigationView;

    public BottomNavBinding(ConstraintLayout root, BottomNavigationView navigationView) {
        this.root = root;
        this.navigationView = navigationView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is not passed to inflate, so the returned root stays the layout rather than the
        // parent. A true flag needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_envoy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_envoy.xml. */
    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            // rootView must be the ConstraintLayout root of this layout, or this cast throws
            // ClassCastException.
            return new BottomNavBinding((ConstraintLayout) rootView, bottomNavigation);
        }
        // Reached only through the break, so id names the lookup that returned null;
        // getResourceName turns it into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
