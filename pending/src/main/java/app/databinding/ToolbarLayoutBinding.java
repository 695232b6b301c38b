package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * Holds a ConstraintLayout root and its EnvoyToolbar. getRoot returns the container, not the
 * toolbar.
 */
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
}
