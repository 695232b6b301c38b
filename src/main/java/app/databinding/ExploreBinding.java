/*
 * Holds an ExploreView and a ComposeView built elsewhere and returns the ExploreView as root;
 * nothing here inflates or checks either view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.ExploreView;

public final class ExploreBinding implements ViewBinding {
    public final ExploreView exploreView;
    public final ComposeView composeView;

    public ExploreBinding(ExploreView exploreView, ComposeView composeView) {
        this.exploreView = exploreView;
        this.composeView = composeView;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return exploreView;
    }
}
