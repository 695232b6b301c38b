/*
 * Holds typed references to the views of the fragment_user_doc_welcome layout. inflate builds the
 * view tree and hands it to bind, which looks up the button, description text, icon, progress bar
 * and toolbar by id. Once all five are found, bind passes them and the root, cast to
 * ConstraintLayout, to the constructor; if any is absent, it throws instead.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout fragment_user_doc_welcome.xml.
 */
public final class FragmentUserDocWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id continue_button, not get_started_button, so any layout edit must keep
   * continue_button.
   */
  @NonNull
  public final EnvoyButton getStartedButton;

  @NonNull
  public final TextView edDescription;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EnvoyProgressBar loadingBar;

  @NonNull
  public final EnvoyToolbar toolbar;

  public FragmentUserDocWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyButton getStartedButton, @NonNull TextView edDescription, @NonNull ImageView ivIcon, @NonNull EnvoyProgressBar loadingBar, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.edDescription = edDescription;
    this.ivIcon = ivIcon;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDocWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere; the caller must add getRoot to a tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDocWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_doc_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDocWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. On a miss, the break leaves id holding the first
    // absent view's id, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.continue_button;
      EnvoyButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.ed_description;
      TextView edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      EnvoyProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentUserDocWelcomeBinding((ConstraintLayout) rootView, getStartedButton, edDescription, ivIcon, loadingBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
