/*
 * Binds the fragment_report_issue layout. inflate creates the view tree, optionally attaches it,
 * and passes its root to bind, which resolves twenty-five child views by ID in a fixed order. bind
 * stops at the first ID it cannot find and throws with that ID's resource name; otherwise every
 * view goes into the constructor, which stores them in final fields. The root must be a
 * ConstraintLayout, and each child must match its declared field type.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyChip;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;
import android.widget.CheckBox;

/**
 * View binding for layout fragment_report_issue.xml.
 */
public final class FragmentReportIssueBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyChip chipLayoutCategories;

  @NonNull
  public final EnvoyChip chipOfficeIssue;

  @NonNull
  public final ImageView imageViewPhoto;

  /**
   * Declared as plain View, so only View methods are available without a cast; topSeparator,
   * typeUnderline, addPhotoButton, attachButton and photoSection are typed the same way.
   */
  @NonNull
  public final View linearLayoutDeletePhoto;

  /**
   * Typed ImageView, so the view at ID linearLayoutDeviceIssue must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView linearLayoutDeviceIssue;

  @NonNull
  public final LinearLayout linearLayoutSubmit;

  @NonNull
  public final HorizontalScrollView priorityLayout;

  /**
   * recyclerViewPriorities and photoRecyclerView are separate RecyclerView objects, each bound
   * from its own ID.
   */
  @NonNull
  public final RecyclerView recyclerViewPriorities;

  @NonNull
  public final TextView textViewSubmitIssue;

  @NonNull
  public final ItemLineTextView title;

  @NonNull
  public final ChipGroup titlePriorityLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final ItemLineTextView typeTitle;

  @NonNull
  public final View typeUnderline;

  @NonNull
  public final EnvoyProgressBar viewModelProgressbar;

  /**
   * Filled from the ID viewModelToolbar; no ID named toolbar is used.
   */
  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final View addPhotoButton;

  @NonNull
  public final View attachButton;

  @NonNull
  public final ItemLineTextView dateToggleLayoutView;

  @NonNull
  public final ItemLineTextView locationApp;

  @NonNull
  public final CheckBox messageCheckBox;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final View photoSection;

  @NonNull
  public final TextView showPhotoSection;

  /**
   * Parameters arrive in the same order bind looks them up. Several share a type, such as the four
   * ItemLineTextView, the two RecyclerView and the six View parameters, so swapping two of them
   * still compiles but stores the wrong views.
   */
  public FragmentReportIssueBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyChip chipLayoutCategories, @NonNull EnvoyChip chipOfficeIssue, @NonNull ImageView imageViewPhoto, @NonNull View linearLayoutDeletePhoto, @NonNull ImageView linearLayoutDeviceIssue, @NonNull LinearLayout linearLayoutSubmit, @NonNull HorizontalScrollView priorityLayout, @NonNull RecyclerView recyclerViewPriorities, @NonNull TextView textViewSubmitIssue, @NonNull ItemLineTextView title, @NonNull ChipGroup titlePriorityLayout, @NonNull View topSeparator, @NonNull ItemLineTextView typeTitle, @NonNull View typeUnderline, @NonNull EnvoyProgressBar viewModelProgressbar, @NonNull EnvoyToolbar toolbar, @NonNull View addPhotoButton, @NonNull View attachButton, @NonNull ItemLineTextView dateToggleLayoutView, @NonNull ItemLineTextView locationApp, @NonNull CheckBox messageCheckBox, @NonNull LinearLayout photoLayout, @NonNull RecyclerView photoRecyclerView, @NonNull View photoSection, @NonNull TextView showPhotoSection) {
    this.rootView = rootView;
    this.chipLayoutCategories = chipLayoutCategories;
    this.chipOfficeIssue = chipOfficeIssue;
    this.imageViewPhoto = imageViewPhoto;
    this.linearLayoutDeletePhoto = linearLayoutDeletePhoto;
    this.linearLayoutDeviceIssue = linearLayoutDeviceIssue;
    this.linearLayoutSubmit = linearLayoutSubmit;
    this.priorityLayout = priorityLayout;
    this.recyclerViewPriorities = recyclerViewPriorities;
    this.textViewSubmitIssue = textViewSubmitIssue;
    this.title = title;
    this.titlePriorityLayout = titlePriorityLayout;
    this.topSeparator = topSeparator;
    this.typeTitle = typeTitle;
    this.typeUnderline = typeUnderline;
    this.viewModelProgressbar = viewModelProgressbar;
    this.toolbar = toolbar;
    this.addPhotoButton = addPhotoButton;
    this.attachButton = attachButton;
    this.dateToggleLayoutView = dateToggleLayoutView;
    this.locationApp = locationApp;
    this.messageCheckBox = messageCheckBox;
    this.photoLayout = photoLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.photoSection = photoSection;
    this.showPhotoSection = showPhotoSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers get the
    // concrete root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // expects. The addView below attaches it and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportIssueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so leaving the block by break keeps the ID of the first
    // missing view. With every view up to typeUnderline present and viewModelProgressbar absent,
    // id equals R.id.viewModelProgressbar, the ten lookups after it are skipped, and the message
    // names that ID.
    missingId: {
      id = R.id.chipLayoutCategories;
      // The element type is inferred from the local variable, so a view of another class at this
      // ID throws ClassCastException here instead of reaching the missing-ID path; the same holds
      // for every typed lookup below.
      EnvoyChip chipLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipLayoutCategories == null) {
        break missingId;
      }

      id = R.id.chipOfficeIssue;
      EnvoyChip chipOfficeIssue = ViewBindings.findChildViewById(rootView, id);
      if (chipOfficeIssue == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeletePhoto;
      // Only the View type is required, so any widget class at this ID passes this lookup.
      View linearLayoutDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeletePhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeviceIssue;
      ImageView linearLayoutDeviceIssue = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeviceIssue == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubmit;
      LinearLayout linearLayoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.priorityLayout;
      HorizontalScrollView priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPriorities;
      RecyclerView recyclerViewPriorities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPriorities == null) {
        break missingId;
      }

      id = R.id.textViewSubmitIssue;
      TextView textViewSubmitIssue = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmitIssue == null) {
        break missingId;
      }

      id = R.id.title;
      ItemLineTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePriorityLayout;
      ChipGroup titlePriorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlePriorityLayout == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      ItemLineTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.typeUnderline;
      View typeUnderline = ViewBindings.findChildViewById(rootView, id);
      if (typeUnderline == null) {
        break missingId;
      }

      id = R.id.viewModelProgressbar;
      EnvoyProgressBar viewModelProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (viewModelProgressbar == null) {
        break missingId;
      }

      // The ID viewModelToolbar fills the local named toolbar, which becomes the toolbar field.
      id = R.id.viewModelToolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The IDs from here on use underscore names while the earlier ones are camel case; each must
      // match the layout's android:id exactly, or the lookup returns null and bind throws.
      id = R.id.add_photo_button;
      View addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.attach_button;
      View attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.date_toggle_layout_view;
      ItemLineTextView dateToggleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (dateToggleLayoutView == null) {
        break missingId;
      }

      id = R.id.location_app;
      ItemLineTextView locationApp = ViewBindings.findChildViewById(rootView, id);
      if (locationApp == null) {
        break missingId;
      }

      id = R.id.message_check_box;
      CheckBox messageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (messageCheckBox == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.photo_section;
      View photoSection = ViewBindings.findChildViewById(rootView, id);
      if (photoSection == null) {
        break missingId;
      }

      id = R.id.show_photo_section;
      TextView showPhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (showPhotoSection == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentReportIssueBinding((ConstraintLayout) rootView, chipLayoutCategories, chipOfficeIssue, imageViewPhoto, linearLayoutDeletePhoto, linearLayoutDeviceIssue, linearLayoutSubmit, priorityLayout, recyclerViewPriorities, textViewSubmitIssue, title, titlePriorityLayout, topSeparator, typeTitle, typeUnderline, viewModelProgressbar, toolbar, addPhotoButton, attachButton, dateToggleLayoutView, locationApp, messageCheckBox, photoLayout, photoRecyclerView, photoSection, showPhotoSection);
    }
    // getResourceName maps the numeric ID to a package:type/entry string, so the message shows the
    // ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
