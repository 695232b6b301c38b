/*
 * Binds the snackbar_error layout, a FrameLayout root holding a leading icon, a title, a message
 * and an action text. The constructor is private, so instances come only from inflate, which
 * builds the tree, or from bind on an existing view. bind resolves the four ids in order and
 * throws, naming the first absent one.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout snackbar_error.xml: the custom content of the error snackbar.
 */
public final class SnackbarErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the view under btn_action must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivLeading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private SnackbarErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivLeading, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivLeading = ivLeading;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists. parent supplies layout params, and attachToParent
    // true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.snackbar_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btn_action, iv_leading, tv_message, tv_title, and the exception names the
      // first absent one in that order.
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_leading;
      ImageView ivLeading = ViewBindings.findChildViewById(rootView, id);
      if (ivLeading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SnackbarErrorBinding((FrameLayout) rootView, btnAction, ivLeading, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
