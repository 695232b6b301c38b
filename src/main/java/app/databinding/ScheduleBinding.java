/*
 * One binding shared by three schedule-related layouts, each filled by its own constructor, which
 * sets variant to 0, 1 or 2. The nineteen shared fields take different widget types per variant;
 * for example, listView is an EnvoyButton in variant 0, a RecyclerView in 1 and an ImageButton in
 * 2. Callers must therefore know the variant before casting. getRoot relies on variant to choose
 * between the scroll view and the ConstraintLayout as root.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyChip;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.timerange.TimeRangeView;

public final class ScheduleBinding implements ViewBinding {
    /**
     * Typed ViewGroup because it holds a NestedScrollView in variants 0 and 2 but a RecyclerView
     * in variant 1.
     */
    public final ViewGroup scrollView;
    public final EnvoyButton primaryButton;
    public final View headerView;
    public final ConstraintLayout root;
    public final ConstraintLayout panelLayout;
    public final ImageView iconView;
    public final View contentView;
    public final View timeRangeView;
    public final View footerView;
    public final TextView captionView;
    public final TextView titleView;
    public final EnvoyButton secondaryButton;
    public final TextView emptyView;
    public final TextView subtitleView;
    public final View listView;
    public final TextView dateView;
    public final View filterLayout;
    public final View divider;
    public final TextView descriptionView;
    // Selects which layout this shared binding was created for.
    public final int variant;

    /**
     * Variant 0 is rooted at the NestedScrollView passed as scrollView. A second NestedScrollView
     * parameter fills headerView, the progress bar is stored in timeRangeView, and emptyView,
     * listView and filterLayout all hold buttons.
     */
    public ScheduleBinding(
            NestedScrollView scrollView,
            TextView titleView,
            ComposeView contentView,
            EnvoyButton primaryButton,
            ConstraintLayout root,
            EnvoyButton secondaryButton,
            EnvoyButton emptyView,
            ImageView iconView,
            TextView subtitleView,
            EnvoyButton listView,
            TextView dateView,
            EnvoyButton filterLayout,
            View divider,
            TextView descriptionView,
            NestedScrollView headerView,
            ConstraintLayout panelLayout,
            EnvoyProgressBar timeRangeView,
            TextView captionView,
            View footerView) {
        // getRoot reads this to return scrollView as the root for this layout.
        this.variant = 0;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.primaryButton = primaryButton;
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.dateView = dateView;
        this.filterLayout = filterLayout;
        this.divider = divider;
        this.descriptionView = descriptionView;
        this.headerView = headerView;
        this.panelLayout = panelLayout;
        this.timeRangeView = timeRangeView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    /**
     * Variant 1 is rooted at the ConstraintLayout root. Both scrollView and listView are
     * RecyclerViews, headerView, emptyView and captionView are plain text, and timeRangeView holds
     * a real TimeRangeView.
     */
    public ScheduleBinding(
            ConstraintLayout root,
            TextView titleView,
            ImageView iconView,
            TextView subtitleView,
            TextView dateView,
            ConstraintLayout panelLayout,
            TextView descriptionView,
            RecyclerView scrollView,
            TextView captionView,
            EnvoyButton primaryButton,
            TextView headerView,
            View divider,
            ConstraintLayout contentView,
            TextView emptyView,
            RecyclerView listView,
            EnvoyButton secondaryButton,
            ConstraintLayout filterLayout,
            TimeRangeView timeRangeView,
            View footerView) {
        // getRoot reads this to return root rather than scrollView.
        this.variant = 1;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.panelLayout = panelLayout;
        this.descriptionView = descriptionView;
        this.scrollView = scrollView;
        this.captionView = captionView;
        this.primaryButton = primaryButton;
        this.headerView = headerView;
        this.divider = divider;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.listView = listView;
        this.secondaryButton = secondaryButton;
        this.filterLayout = filterLayout;
        this.timeRangeView = timeRangeView;
        this.footerView = footerView;
    }

    /**
     * Variant 2 is again rooted at a NestedScrollView in scrollView. Here captionView is a switch,
     * contentView a chip, listView an image button, footerView a TimeRangeView, and timeRangeView
     * a ConstraintLayout.
     */
    public ScheduleBinding(
            NestedScrollView scrollView,
            EnvoyButton primaryButton,
            EnvoyButton secondaryButton,
            EnvoyButton emptyView,
            SwitchCompat captionView,
            TextView titleView,
            ImageView iconView,
            ComposeView composeView,
            NestedScrollView headerView,
            ConstraintLayout root,
            ConstraintLayout panelLayout,
            EnvoyChip contentView,
            TextView subtitleView,
            ImageButton listView,
            ConstraintLayout filterLayout,
            TextView dateView,
            ConstraintLayout divider,
            TimeRangeView footerView,
            TextView descriptionView,
            ConstraintLayout timeRangeView) {
        this.variant = 2;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emptyView = emptyView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.root = root;
        this.panelLayout = panelLayout;
        this.contentView = contentView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.filterLayout = filterLayout;
        this.dateView = dateView;
        this.divider = divider;
        this.footerView = footerView;
        this.descriptionView = descriptionView;
        this.timeRangeView = timeRangeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every value except 1 casts scrollView to NestedScrollView. For variants 0 and 2 the cast
        // always succeeds, because those constructors accept only a NestedScrollView in that slot;
        // variant 1 returns root instead, since its scrollView is a RecyclerView.
        switch (this.variant) {
            case 0:
                return (NestedScrollView) this.scrollView;
            case 1:
                return this.root;
            default:
                return (NestedScrollView) this.scrollView;
        }
    }
}
