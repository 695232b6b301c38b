/*
 * Binds the time_range_layout layout, a LinearLayout root holding a SwitchCompat and a
 * TimeRangeView. inflate builds the tree and hands it to bind, which finds the switch first, then
 * the time range view. It either constructs the binding or throws, naming the first one missing.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.timerange.TimeRangeView;

/**
 * View binding for layout time_range_layout.xml: the scheduling calendar's all-day switch and the
 * time range it picks when the switch is off.
 */
public final class TimeRangeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat allDaySwitch;

  @NonNull
  public final TimeRangeView timeRangeView;

  public TimeRangeLayoutBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat allDaySwitch,
      @NonNull TimeRangeView timeRangeView) {
    this.rootView = rootView;
    this.allDaySwitch = allDaySwitch;
    this.timeRangeView = timeRangeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeRangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.time_range_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeRangeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If all_day_switch is absent, the time range view is never looked up, so the message names
    // all_day_switch even when both views are missing.
    missingId: {
      id = R.id.all_day_switch;
      SwitchCompat allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.time_range_view;
      TimeRangeView timeRangeView = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new TimeRangeLayoutBinding((LinearLayout) rootView, allDaySwitch, timeRangeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
