/*
 * Inflates and binds the fragment_location_picker layout, exposing its ConstraintLayout root and
 * the views inside it as public final fields. Several ids feed more than one field: list_locations
 * and refresh_employee_list three each, search_entry and progress_loading two each, so eighteen
 * fields cover twelve distinct views. bind looks the ids up in field order and throws a
 * NullPointerException naming the first one missing. Each repeated lookup searches the same
 * unchanged tree as the first, so it returns the view already found and its null check cannot
 * fail.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.PulseView;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout fragment_location_picker.xml.
 */
public final class FragmentLocationPickerBinding implements ViewBinding {
  /**
   * Root given to bind and cast to ConstraintLayout after all lookups; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  /**
   * Same view as recyclerView and locationList, all three bound from list_locations. An adapter or
   * scroll state set through one is the state of all three.
   */
  @NonNull
  public final RecyclerView listLocations;

  /**
   * Same SearchView as searchView, both from search_entry, so a query listener set on either
   * replaces one set through the other.
   */
  @NonNull
  public final SearchView searchEntry;

  @NonNull
  public final TextView textEmptyCard;

  /**
   * Same view as loadingProgressBar, both from progress_loading.
   */
  @NonNull
  public final EnvoyProgressBar progressLoading;

  @NonNull
  public final PulseView pulseView;

  /**
   * Same layout as swipeRefresh and swipeRefreshLayout, all from refresh_employee_list, so the
   * three fields share one refreshing state.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployeeList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EnvoyButton primaryButton;

  @NonNull
  public final EnvoyButton secondaryButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final EnvoyProgressBar loadingProgressBar;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View locationListHeader;

  @NonNull
  public final TextView locationLongPressSubtitle;

  /**
   * Stores every argument without checks. Callers bypassing bind must pass the same object for
   * each aliased group to match bind's result.
   */
  public FragmentLocationPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonBack, @NonNull RecyclerView listLocations, @NonNull SearchView searchEntry, @NonNull TextView textEmptyCard, @NonNull EnvoyProgressBar progressLoading, @NonNull PulseView pulseView, @NonNull CustomSwipeRefreshLayout refreshEmployeeList, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull EnvoyButton primaryButton, @NonNull EnvoyButton secondaryButton, @NonNull TextView titleView, @NonNull RecyclerView locationList, @NonNull EnvoyProgressBar loadingProgressBar, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull View locationListHeader, @NonNull TextView locationLongPressSubtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.listLocations = listLocations;
    this.searchEntry = searchEntry;
    this.textEmptyCard = textEmptyCard;
    this.progressLoading = progressLoading;
    this.pulseView = pulseView;
    this.refreshEmployeeList = refreshEmployeeList;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
    this.locationList = locationList;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.locationListHeader = locationListHeader;
    this.locationLongPressSubtitle = locationLongPressSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root, not the parent. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this labeled block with id naming the view just missed, skipping the return.
    missingId: {
      id = R.id.button_back;
      // A null result means no view under rootView has this id. A view of an incompatible class
      // throws ClassCastException at this assignment instead.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.list_locations;
      RecyclerView listLocations = ViewBindings.findChildViewById(rootView, id);
      if (listLocations == null) {
        break missingId;
      }

      id = R.id.search_entry;
      SearchView searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.text_empty_card;
      TextView textEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyCard == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      EnvoyProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      PulseView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.refresh_employee_list;
      CustomSwipeRefreshLayout refreshEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployeeList == null) {
        break missingId;
      }

      // Second lookup of list_locations, already found for listLocations in the same unchanged
      // tree, so this break is never taken.
      id = R.id.list_locations;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_entry;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.refresh_employee_list;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.primary_button;
      EnvoyButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      EnvoyButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Third lookup of list_locations, giving locationList the same RecyclerView as listLocations
      // and recyclerView.
      id = R.id.list_locations;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      EnvoyProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Third lookup of refresh_employee_list; like the other repeats, it returns the view found
      // first.
      id = R.id.refresh_employee_list;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.location_list_header;
      View locationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationListHeader == null) {
        break missingId;
      }

      id = R.id.location_long_press_subtitle;
      TextView locationLongPressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationLongPressSubtitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Some neighbours share a type, such as the two
      // EnvoyButton values, so a swap compiles and points fields at the wrong views.
      return new FragmentLocationPickerBinding((ConstraintLayout) rootView, buttonBack, listLocations, searchEntry, textEmptyCard, progressLoading, pulseView, refreshEmployeeList, recyclerView, searchView, swipeRefresh, primaryButton, secondaryButton, titleView, locationList, loadingProgressBar, swipeRefreshLayout, locationListHeader, locationLongPressSubtitle);
    }
    // If pulse_view is absent, the first five lookups pass, id is R.id.pulse_view when the break
    // fires, and the message ends in id/pulse_view; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
