package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * Same shape as ToolbarPanelBinding and ToolbarScreenBinding: a ConstraintLayout container
 * returned by getRoot, plus its EnvoyToolbar.
 */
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
}
