package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * ConstraintLayout container plus EnvoyToolbar. getRoot returns the container, so callers reach
 * the toolbar through the field.
 */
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
}
