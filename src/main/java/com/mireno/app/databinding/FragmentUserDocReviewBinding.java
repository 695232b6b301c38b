/*
 * Turns the fragment_user_doc_review layout into an object with typed fields for a list, two
 * buttons, a progress bar and a toolbar under a ConstraintLayout root. bind finds the five views
 * by id in a fixed order and throws at the first missing one; the constructor stores each and
 * copies three into second fields, so both names reach the same object.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout fragment_user_doc_review.xml.
 */
public final class FragmentUserDocReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Differs from fieldList by one letter, yet both hold this RecyclerView, so an adapter set
   * through either is the one both see.
   */
  @NonNull
  public final RecyclerView fieldsList;

  @NonNull
  public final EnvoyButton markCompleteButton;

  /**
   * Found by id progressBar and has no second field.
   */
  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final EnvoyButton skipButton;

  @NonNull
  public final EnvoyToolbar toolbar;

  /** The views under the review screen's names: the field list, submit (markCompleteButton) and close (skipButton). */
  @NonNull
  public final RecyclerView fieldList;

  @NonNull
  public final EnvoyButton submitButton;

  @NonNull
  public final EnvoyButton closeButton;

  /**
   * Takes five views; the three alias fields are copied from them here, never passed in
   * separately.
   */
  public FragmentUserDocReviewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView fieldsList, @NonNull EnvoyButton markCompleteButton, @NonNull EnvoyProgressBar progressBar, @NonNull EnvoyButton skipButton, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.fieldsList = fieldsList;
    this.markCompleteButton = markCompleteButton;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
    this.fieldList = fieldsList;
    this.submitButton = markCompleteButton;
    this.closeButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDocReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDocReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached; addView attaches it only when attachToParent is true and
    // throws NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.fragment_user_doc_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDocReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the missing
    // view for the message below.
    missingId: {
      id = R.id.fieldsList;
      RecyclerView fieldsList = ViewBindings.findChildViewById(rootView, id);
      if (fieldsList == null) {
        break missingId;
      }

      id = R.id.markCompleteButton;
      EnvoyButton markCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (markCompleteButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skipButton;
      EnvoyButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentUserDocReviewBinding((ConstraintLayout) rootView, fieldsList, markCompleteButton, progressBar, skipButton, toolbar);
    }
    // getResourceName turns the numeric id into its full name, such as one ending in
    // id/markCompleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
