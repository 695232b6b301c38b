package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the ConstraintLayout root and its BottomNavigationView. getRoot returns the container, not
 * the navigation view.
 */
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
}
