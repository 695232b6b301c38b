/*
 * Turns the fragment_scheduling layout into an object holding one typed field per required view.
 * Both inflate overloads build the view tree and pass its root to bind, which finds each view by
 * id, throws at the first one it cannot find, and otherwise calls the constructor. The two
 * included layouts are wrapped in their own binding classes and assigned after construction, so a
 * binding made through the constructor alone leaves them null. Two pairs of fields are looked up
 * by the same ids and so hold the same views.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.view.ViewStub;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.mireno.app.ui.views.CalendarView;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout fragment_scheduling.xml.
 */
public final class FragmentSchedulingBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root to FrameLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView attendanceTabCompose;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Holds the ViewStub itself, not what it inflates; a ViewStub takes itself out of its parent
   * once inflated.
   */
  @NonNull
  public final ViewStub inviteComponent;

  @NonNull
  public final EnvoyButton inviteEmployeesButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout scheduleAppbarLayout;

  @NonNull
  public final EnvoyToolbar scheduleToolbar;

  /**
   * Another ViewStub, found by id zalbe_vik; like inviteComponent it refers to the stub rather
   * than any layout inflated from it.
   */
  @NonNull
  public final ViewStub zalbeVik;

  /**
   * Found by refresh_layout like refreshLayout, so both fields name one SwipeRefreshLayout and a
   * change made through either shows in both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Found by schedule_appbar_layout like scheduleAppbarLayout, so it is the same AppBarLayout
   * under a second name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /** The multi-day date picker sheet (include date_picker_bottom_sheet), bound in bind(). */
  public DatePickerBottomSheetBinding datePickerBottomSheet;

  /** The calendar's all-day switch and time range (include time_range_layout), bound in bind(). */
  public TimeRangeLayoutBinding timeRangeLayout;

  /**
   * Takes only the directly found views; datePickerBottomSheet and timeRangeLayout stay null here
   * until bind, or a direct caller, assigns them.
   */
  public FragmentSchedulingBinding(@NonNull FrameLayout rootView, @NonNull ComposeView attendanceTabCompose, @NonNull CalendarView calendarView, @NonNull ViewStub inviteComponent, @NonNull EnvoyButton inviteEmployeesButton, @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppBarLayout scheduleAppbarLayout, @NonNull EnvoyToolbar scheduleToolbar, @NonNull ViewStub zalbeVik, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.attendanceTabCompose = attendanceTabCompose;
    this.calendarView = calendarView;
    this.inviteComponent = inviteComponent;
    this.inviteEmployeesButton = inviteEmployeesButton;
    this.refreshLayout = refreshLayout;
    this.scheduleAppbarLayout = scheduleAppbarLayout;
    this.scheduleToolbar = scheduleToolbar;
    this.zalbeVik = zalbeVik;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.appBarLayout = appBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit it, while attaching
    // is left to addView below; with attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // Each step stores its id before searching, so when a lookup returns null, break leaves the
    // block with id still naming that view and only the first missing one in this order is
    // reported.
    missingId: {
      id = R.id.attendance_tab_compose;
      ComposeView attendanceTabCompose = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTabCompose == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.invite_component;
      ViewStub inviteComponent = ViewBindings.findChildViewById(rootView, id);
      if (inviteComponent == null) {
        break missingId;
      }

      id = R.id.invite_employees_button;
      EnvoyButton inviteEmployeesButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmployeesButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.schedule_appbar_layout;
      AppBarLayout scheduleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppbarLayout == null) {
        break missingId;
      }

      id = R.id.schedule_toolbar;
      EnvoyToolbar scheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleToolbar == null) {
        break missingId;
      }

      id = R.id.zalbe_vik;
      ViewStub zalbeVik = ViewBindings.findChildViewById(rootView, id);
      if (zalbeVik == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.schedule_appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The include roots are found as plain Views and handed to the included layouts' own bind
      // methods at the end, after every lookup has succeeded.
      id = R.id.date_picker_bottom_sheet;
      View datePickerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBottomSheet == null) {
        break missingId;
      }

      id = R.id.time_range_layout;
      View timeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      FragmentSchedulingBinding binding = new FragmentSchedulingBinding((FrameLayout) rootView, attendanceTabCompose, calendarView, inviteComponent, inviteEmployeesButton, refreshLayout, scheduleAppbarLayout, scheduleToolbar, zalbeVik, swipeRefreshLayout, appBarLayout);
      // Set after construction because these fields are not constructor parameters.
      binding.datePickerBottomSheet = DatePickerBottomSheetBinding.bind(datePickerBottomSheet);
      binding.timeRangeLayout = TimeRangeLayoutBinding.bind(timeRangeLayout);
      return binding;
    }
    // getResourceName turns the numeric id into its full name, such as one ending in
    // id/calendar_view, so the exception names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
