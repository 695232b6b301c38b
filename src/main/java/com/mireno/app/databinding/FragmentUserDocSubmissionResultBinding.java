/*
 * Turns the fragment_user_doc_submission_result layout into an object with a typed button and
 * message text under a ConstraintLayout root; inflate passes the new tree to bind, which finds
 * both by id and throws at the first one missing.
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
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout fragment_user_doc_submission_result.xml.
 */
public final class FragmentUserDocSubmissionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id button_done, so the field name does not match the id it comes from.
   */
  @NonNull
  public final EnvoyButton actionButton;

  /**
   * Found by id submission_notice rather than an id named after the field.
   */
  @NonNull
  public final TextView messageText;

  public FragmentUserDocSubmissionResultBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyButton actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDocSubmissionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDocSubmissionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; addView attaches the root when attachToParent is true
    // and throws NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.fragment_user_doc_submission_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDocSubmissionResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still set, so button_done is reported before
    // submission_notice if both are missing.
    missingId: {
      id = R.id.button_done;
      EnvoyButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.submission_notice;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentUserDocSubmissionResultBinding((ConstraintLayout) rootView, actionButton, messageText);
    }
    // getResourceName gives the full name of that id, such as one ending in id/submission_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
