package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Uses the AppCompat Toolbar rather than EnvoyToolbar. getRoot returns the ConstraintLayout
 * container.
 */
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
}
