/*
 * One binding class serves three layouts, each filled by its own constructor, which sets variant
 * to 0, 1 or 2 and stores its widgets into the same broadly typed fields under different meanings.
 * Callers must know which variant they hold before casting a field. The typed getters are written
 * for variant 1, the calendar sheet. Every variant has a ConstraintLayout root, so getRoot needs
 * no per-variant handling.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mireno.app.ui.views.CalendarView;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.timerange.TimeRangeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CalendarBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final View toggleView;
    public final View dividerView;
    public final TextView inputView;
    public final ViewGroup footerLayout;
    public final TextView titleView;
    public final View progressView;
    public final View detailView;
    public final View contentView;
    public final View listView;
    // Selects which layout this shared binding was created for.
    public final int variant;

    /**
     * Variant 0 puts an image in contentView, a button in inputView, a list in listView, and two
     * ConstraintLayouts in toggleView and footerLayout.
     */
    public CalendarBinding(ConstraintLayout rootView, ImageView contentView, TextView titleView, EnvoyButton inputView, EnvoyProgressBar progressView, View dividerView, TextView detailView, RecyclerView listView, ConstraintLayout toggleView, ConstraintLayout footerLayout) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.inputView = inputView;
        this.progressView = progressView;
        this.dividerView = dividerView;
        this.detailView = detailView;
        this.listView = listView;
        this.toggleView = toggleView;
        this.footerLayout = footerLayout;
    }

    /**
     * Variant 1 puts the switch and calendar in toggleView and footerLayout and the time range
     * view in contentView; these are the slots the typed getters cast.
     */
    public CalendarBinding(ConstraintLayout rootView, TextView titleView, SwitchCompat toggleView, CalendarView footerLayout, View dividerView, EnvoyButton inputView, EnvoyProgressBar progressView, TextView detailView, TimeRangeView contentView, View listView) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleView = titleView;
        this.toggleView = toggleView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
        this.inputView = inputView;
        this.progressView = progressView;
        this.detailView = detailView;
        this.contentView = contentView;
        this.listView = listView;
    }

    /**
     * Variant 2 puts tabs in contentView, a pager in detailView, a text field in inputView and its
     * TextInputLayout in progressView.
     */
    public CalendarBinding(ConstraintLayout rootView, TextView titleView, ConstraintLayout toggleView, View dividerView, TabLayout contentView, ViewPager2 detailView, TextInputEditText inputView, TextInputLayout progressView, RecyclerView listView, ConstraintLayout footerLayout) {
        this.variant = 2;
        this.rootView = rootView;
        this.titleView = titleView;
        this.toggleView = toggleView;
        this.dividerView = dividerView;
        this.contentView = contentView;
        this.detailView = detailView;
        this.inputView = inputView;
        this.progressView = progressView;
        this.listView = listView;
        this.footerLayout = footerLayout;
    }

    // Variant 1's views (bottom_sheet_calendar) under the names MapDateSelectorDialog reads them by.
    public SwitchCompat getCollapseSheetSwitch() { return (SwitchCompat) toggleView; }
    /**
     * footerLayout and toggleView are ConstraintLayouts in variants 0 and 2, so this cast and the
     * switch cast above only succeed on variant 1.
     */
    public CalendarView getCalendarView() { return (CalendarView) footerLayout; }
    public View getConfrimationButtonWrapper() { return dividerView; }
    /**
     * inputView and progressView hold an EnvoyButton and an EnvoyProgressBar in variants 0 and 1,
     * so these two getters work there but throw ClassCastException on variant 2. That variant
     * stores a text field and its layout in these slots, and a pager in detailView, which
     * getObjectI also casts.
     */
    public EnvoyButton getBtnConfirm() { return (EnvoyButton) inputView; }
    public EnvoyProgressBar getEnvoyProgress() { return (EnvoyProgressBar) progressView; }
    public TextView getObjectI() { return (TextView) detailView; }
    /**
     * contentView holds an image in variant 0 and tabs in variant 2, so only variant 1 yields a
     * TimeRangeView here.
     */
    public TimeRangeView getTimeRangeView() { return (TimeRangeView) contentView; }
    public View getTimeRangeViewWrapper() { return listView; }

    @NonNull
    @Override
    public View getRoot() {
        // The switch has only a default branch because every variant stores a ConstraintLayout in
        // rootView.
        switch (this.variant) {
            default:
                return this.rootView;
        }
    }
}
