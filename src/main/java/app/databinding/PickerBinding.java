/*
 * Binding shared by picker layouts that differ in root type; variant tells getRoot which root
 * class to cast to. The general constructor takes the variant from the caller. The second
 * constructor is fixed as variant 1, with a CardView root holding two number pickers and a button.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyNumberPicker;

public final class PickerBinding implements ViewBinding {

    // Selects which layout this shared binding was created for.
    public final int variant;
    public final ViewGroup rootView;
    public final View headerView;
    public final View secondPicker;
    public final View firstPicker;

    /**
     * firstPicker is typed TextView in this constructor, so callers pass a text view in that slot
     * rather than a picker.
     */
    public PickerBinding(ViewGroup rootView, View headerView, View secondPicker, TextView firstPicker, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.headerView = headerView;
        this.secondPicker = secondPicker;
        this.firstPicker = firstPicker;
    }

    /**
     * The header slot receives the button, and the pickers go into firstPicker and secondPicker.
     */
    public PickerBinding(CardView rootView, EnvoyNumberPicker secondPicker, EnvoyButton headerView, EnvoyNumberPicker firstPicker) {
        this.variant = 1;
        this.rootView = rootView;
        this.secondPicker = secondPicker;
        this.headerView = headerView;
        this.firstPicker = firstPicker;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variant 0 expects a ConstraintLayout root, 1 a CardView, and any other value a
        // CoordinatorLayout; a root of another class throws ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (CardView) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }
}
