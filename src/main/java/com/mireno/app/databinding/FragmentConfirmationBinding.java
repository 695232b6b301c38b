/*
 * Binds a confirmation screen under a FrameLayout root: a primary label, a progress bar, primary
 * and secondary action buttons, and a success group container. A binding comes from inflate, which
 * inflates and then calls bind, or from bind on an existing root. bind looks up the five children
 * by id in order and throws, naming the first absent one. The binding only holds references and
 * sets no text, visibility or listeners itself.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_confirmation.xml.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmationPrimaryLabel;

  @NonNull
  public final EnvoyProgressBar confirmationProgressBar;

  @NonNull
  public final MaterialButton confirmationPrimaryAction;

  @NonNull
  public final MaterialButton confirmationSecondaryAction;

  @NonNull
  public final ConstraintLayout confirmationSuccessGroup;

  /**
   * Plain field assignment with no null or type checks; bind does the lookups before calling this.
   * The two MaterialButton parameters are positional, so swapping primary and secondary still
   * compiles.
   */
  public FragmentConfirmationBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmationPrimaryLabel, @NonNull EnvoyProgressBar confirmationProgressBar, @NonNull MaterialButton confirmationPrimaryAction, @NonNull MaterialButton confirmationSecondaryAction, @NonNull ConstraintLayout confirmationSuccessGroup) {
    this.rootView = rootView;
    this.confirmationPrimaryLabel = confirmationPrimaryLabel;
    this.confirmationProgressBar = confirmationProgressBar;
    this.confirmationPrimaryAction = confirmationPrimaryAction;
    this.confirmationSecondaryAction = confirmationSecondaryAction;
    this.confirmationSuccessGroup = confirmationSuccessGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the return value the inflated FrameLayout rather than parent. A true
    // attachToParent then adds it by hand, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the label and progress bar exist but confirmation_primary_action does not, the break
    // leaves id at that value. The secondary action and success group are never searched, and the
    // exception names confirmation_primary_action.
    missingId: {
      id = R.id.confirmation_primary_label;
      TextView confirmationPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmationPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.confirmation_progress_bar;
      EnvoyProgressBar confirmationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmationProgressBar == null) {
        break missingId;
      }

      id = R.id.confirmation_primary_action;
      MaterialButton confirmationPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (confirmationPrimaryAction == null) {
        break missingId;
      }

      id = R.id.confirmation_secondary_action;
      MaterialButton confirmationSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSecondaryAction == null) {
        break missingId;
      }

      id = R.id.confirmation_success_group;
      ConstraintLayout confirmationSuccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSuccessGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentConfirmationBinding((FrameLayout) rootView, confirmationPrimaryLabel, confirmationProgressBar, confirmationPrimaryAction, confirmationSecondaryAction, confirmationSuccessGroup);
    }
    // The message carries the full resource name in package:type/entry form, ending in ":id/" plus
    // the missing entry, which is enough to locate the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
