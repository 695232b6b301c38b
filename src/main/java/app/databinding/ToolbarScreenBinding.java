/*
 * Holds a ConstraintLayout container and its EnvoyToolbar, both supplied by the caller. There is
 * no inflate or bind, so the caller finds both views, and getRoot returns the container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyToolbar;

public final class ToolbarScreenBinding implements ViewBinding {
    public final ConstraintLayout containerView;
    public final EnvoyToolbar toolbar;

    public ToolbarScreenBinding(ConstraintLayout containerView, EnvoyToolbar toolbar) {
        this.containerView = containerView;
        this.toolbar = toolbar;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return containerView;
    }
}
