package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shared binding for several detail layouts. Every variant uses a ConstraintLayout root, so
 * getRoot ignores the variant.
 */
public final class DetailBinding implements ViewBinding {

    // Selects which layout this shared binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View iconView;
    public final View detailView;
    public final View footerView;
    public final TextView titleView;
    public final View subtitleView;

    public DetailBinding(ConstraintLayout rootView, View iconView, View detailView, View footerView, TextView titleView, View subtitleView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Same fields as the first constructor but with text-typed children. Parameter order differs,
     * so match arguments by name, not position.
     */
    public DetailBinding(ConstraintLayout root, View iconView, TextView titleView, TextView detailView, TextView footerView, TextView subtitleView, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
    }

    /**
     * Variant 2 is fixed here. titleView comes before detailView and iconView in the argument
     * list.
     */
    public DetailBinding(ConstraintLayout root, TextView titleView, TextView detailView, View iconView, TextView footerView, TextView subtitleView) {
        this.variant = 2;
        this.rootView = root;
        this.titleView = titleView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
