/*
 * Binding shared by several detail-style layouts. variant records which constructor filled the six
 * common view fields, and only variant 0 comes from detail.xml through inflate and bind. bind
 * looks up the icon, detail, footer, title and subtitle views in that order and throws
 * NullPointerException naming the first one missing. Every constructor also sets progressBar:
 * variant 3 receives it as an argument, while the others search the root for R.id.progress_bar.
 */
package app.databinding;

import com.mireno.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {

    // Selects which layout this shared binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View iconView;
    public final View detailView;
    public final View footerView;
    public final TextView titleView;
    public final View subtitleView;
    // Progress bar of the check-in menu and the delivery-area sheet.
    public final View progressBar;

    /**
     * bind uses this constructor with variant 0; other callers choose the variant number for their
     * own layouts.
     */
    public DetailBinding(ConstraintLayout rootView, View iconView, View detailView, View footerView, TextView titleView, View subtitleView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // The progress bar is searched for rather than passed in, so progressBar is null when the
        // layout has no view with that id; users must check it before use.
        this.progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    }

    /**
     * Same field set, but every text slot is typed TextView; the caller again supplies variant.
     */
    public DetailBinding(ConstraintLayout root, View iconView, TextView titleView, TextView detailView, TextView footerView, TextView subtitleView, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
    }

    /**
     * Fixed as variant 2. The argument order here is title, detail, icon rather than icon first,
     * so positional calls differ from the other constructors.
     */
    public DetailBinding(ConstraintLayout root, TextView titleView, TextView detailView, View iconView, TextView footerView, TextView subtitleView) {
        this.variant = 2;
        this.rootView = root;
        this.titleView = titleView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
    }

    /**
     * Variant 3: the delivery-area sheet (DeliveryAreaSheetDialog looks its views up itself). The
     * sheet root comes twice, as root and as deliverySheet; close image, list and action button are
     * iconView, detailView and footerView.
     */
    public DetailBinding(ConstraintLayout root, ImageView closeImage, RecyclerView deliveryList, TextView titleText,
            ConstraintLayout contentLayout, ConstraintLayout deliverySheet, TextView subtitleText, ConstraintLayout emptyLayout,
            EnvoyButton actionButton, EnvoyProgressBar progressBar, View topView, View bottomView) {
        this.variant = 3;
        this.rootView = root;
        this.iconView = closeImage;
        this.detailView = deliveryList;
        this.footerView = actionButton;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        // Here the progress bar comes from the argument, not from a lookup on the root as in the
        // other three constructors.
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, and parent is added to afterwards so the returned root is always the
        // layout itself. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds detail.xml as variant 0. */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id so the shared exit after the block can name the view
        // that was not found. The checks run in field order and stop at the first miss; for
        // example, if only footer_view is missing, the message names footer_view.
        missingId: {
            id = R.id.icon_view;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.detail_view;
            View detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            View subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DetailBinding((ConstraintLayout) rootView, iconView, detailView, footerView, titleView, subtitleView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
