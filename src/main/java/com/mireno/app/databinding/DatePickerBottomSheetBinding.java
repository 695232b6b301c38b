/*
 * Wraps an inflated date picker sheet in an object whose final fields hold its five required child
 * views, so callers reach them without repeated lookups. A caller either calls inflate, which
 * inflates the layout and hands its root to bind, or calls bind directly on a root it already
 * holds. bind finds each child by id, stops at the first absent one and throws; otherwise it
 * builds the binding. The binding keeps no state beyond these view references.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.timerange.TimeRangeView;

/**
 * View binding for layout date_picker_bottom_sheet.xml: the scheduling screen's multi-day sheet
 * (start-now switch, time range row, continue button).
 */
public final class DatePickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnvoyButton btContinue;

  @NonNull
  public final SwitchCompat swCalendarStartNow;

  @NonNull
  public final TextView timeSelectTv;

  @NonNull
  public final TimeRangeView trCalendarTime;

  @NonNull
  public final TextView tvCalendarStartNow;

  /**
   * Only stores references and checks nothing; bind is the path that proves each view exists
   * before calling this.
   */
  public DatePickerBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull EnvoyButton btContinue,
      @NonNull SwitchCompat swCalendarStartNow, @NonNull TextView timeSelectTv,
      @NonNull TimeRangeView trCalendarTime, @NonNull TextView tvCalendarStartNow) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.swCalendarStartNow = swCalendarStartNow;
    this.timeSelectTv = timeSelectTv;
    this.trCalendarTime = trCalendarTime;
    this.tvCalendarStartNow = tvCalendarStartNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; parent still supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.date_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id on the first missing view: if
    // bt_continue is found but sw_calendar_start_now is not, the message names
    // sw_calendar_start_now and the later ids are never searched.
    missingId: {
      id = R.id.bt_continue;
      EnvoyButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.sw_calendar_start_now;
      SwitchCompat swCalendarStartNow = ViewBindings.findChildViewById(rootView, id);
      if (swCalendarStartNow == null) {
        break missingId;
      }

      id = R.id.time_select_tv;
      TextView timeSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectTv == null) {
        break missingId;
      }

      id = R.id.tr_calendar_time;
      TimeRangeView trCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (trCalendarTime == null) {
        break missingId;
      }

      id = R.id.tv_calendar_start_now;
      TextView tvCalendarStartNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarStartNow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DatePickerBottomSheetBinding((LinearLayout) rootView, btContinue, swCalendarStartNow,
          timeSelectTv, trCalendarTime, tvCalendarStartNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
