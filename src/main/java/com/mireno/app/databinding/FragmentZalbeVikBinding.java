/*
 * Binds the fragment_employee_schedule_list layout, whose root is a FrameLayout, to typed fields:
 * a progress bar, a recycler view, a title text and an availability info view held as a plain
 * View. inflate builds the tree and hands it to bind. bind resolves the four ids in order and
 * either constructs the binding or throws, naming the first missing id.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout fragment_employee_schedule_list.xml.
 */
public final class FragmentZalbeVikBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as View, so any widget under employee_availability_info satisfies bind; callers needing
   * a specific type must cast it.
   */
  @NonNull
  public final View employeeAvailabilityInfo;

  @NonNull
  public final TextView listTitle;

  public FragmentZalbeVikBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView recyclerView, @NonNull View employeeAvailabilityInfo, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.employeeAvailabilityInfo = employeeAvailabilityInfo;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZalbeVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZalbeVikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is fragment_employee_schedule_list. attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_employee_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZalbeVikBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.employee_availability_info;
      View employeeAvailabilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (employeeAvailabilityInfo == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast requires the layout's root
      // to be a FrameLayout.
      return new FragmentZalbeVikBinding((FrameLayout) rootView, loadingIndicator, recyclerView, employeeAvailabilityInfo, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
