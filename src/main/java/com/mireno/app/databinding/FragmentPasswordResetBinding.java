package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout fragment_password_reset.xml.
 */
public final class FragmentPasswordResetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView passwordResetEmail;

  /** The buttons that go back to change the address and that send the email again. */
  @NonNull
  public final View passwordResetChangeEmailButton;

  @NonNull
  public final View passwordResetResendEmailButton;

  public FragmentPasswordResetBinding(@NonNull FrameLayout rootView, @NonNull TextView passwordResetEmail) {
    this.rootView = rootView;
    this.passwordResetEmail = passwordResetEmail;
    this.passwordResetChangeEmailButton = ViewBindings.findChildViewById(rootView, R.id.password_reset_change_email_button);
    this.passwordResetResendEmailButton = ViewBindings.findChildViewById(rootView, R.id.password_reset_resend_email_button);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.password_reset_email;
      TextView passwordResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetEmail == null) {
        break missingId;
      }

      return new FragmentPasswordResetBinding((FrameLayout) rootView, passwordResetEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
