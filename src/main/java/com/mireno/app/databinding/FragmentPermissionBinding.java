/*
 * Binds the fragment_permission layout. inflate builds the tree, and bind resolves ten view fields
 * by ID in a fixed order, throwing with the name of the first ID it cannot find. Four of those
 * fields reuse the IDs of earlier ones, so btnConfirm, btnCancel, ivIcon and tvSubtitle are the
 * same views as nextButton, skipButton, pulseView and subTitleView. The root is cast to
 * ConstraintLayout.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.PulseView;

/**
 * View binding for layout fragment_permission.xml.
 */
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final PulseView pulseView;

  @NonNull
  public final TextView subTitleView;

  /**
   * btnConfirm and btnCancel are the nextButton and skipButton views under second names; a
   * listener set through one name replaces or sees the one set through the other.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * ivIcon is the pulseView object, and tvSubtitle below is the subTitleView object.
   */
  @NonNull
  public final PulseView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Stores the views as given; because of the aliases, the same object arrives in two parameters
   * and is held by two fields.
   */
  public FragmentPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull MaterialButton nextButton, @NonNull MaterialButton skipButton, @NonNull PulseView pulseView, @NonNull TextView subTitleView, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel, @NonNull PulseView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.pulseView = pulseView;
    this.subTitleView = subTitleView;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own, which is what bind
    // casts. The addView below attaches it and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup lets the block exit with id naming the first missing view.
    // With titleView present and nextButton absent, the message names nextButton, and nothing
    // after it is looked up.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.pulseView;
      PulseView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      // Second lookup of the nextButton ID. It returns the view already found above, so this check
      // cannot break; the same holds for the three repeated IDs that follow.
      id = R.id.nextButton;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pulseView;
      PulseView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tv_description is the only ID in the second half not already looked up, so it is the last
      // lookup here that can actually fail.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // All IDs were found; the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, titleView, nextButton, skipButton, pulseView, subTitleView, btnConfirm, btnCancel, ivIcon, tvSubtitle, tvDescription);
    }
    // getResourceName maps the numeric ID to its package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
