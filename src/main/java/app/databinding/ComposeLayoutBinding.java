/*
 * Wraps an already inflated view whose required child is a ComposeView. bind finds that child,
 * throws NullPointerException with the resource name if it is absent, and casts the root to
 * ConstraintLayout. There is no inflate here, so the caller supplies the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireno.app.R;

public final class ComposeLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ComposeView composeView;

    public ComposeLayoutBinding(ConstraintLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ComposeLayoutBinding bind(View rootView) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.composeView);
        if (composeView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.composeView)));
        }
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView);
    }
}
