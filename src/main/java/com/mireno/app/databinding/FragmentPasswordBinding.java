/*
 * Binds the fragment_password layout to twelve public view fields. inflate creates the view tree
 * and hands its root to bind. bind resolves each child by ID in a fixed order, stops at the first
 * one not found and throws with that ID's resource name, and otherwise builds the binding. Several
 * fields are looked up with the same ID as an earlier field, so those pairs hold the same view
 * object. The root is cast to ConstraintLayout.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import android.widget.TextView;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout fragment_password.xml.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Holds the child with ID forgotPasswordTextView, typed as MaterialButton.
   */
  @NonNull
  public final MaterialButton view;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * emailAddress and password are resolved from the same IDs as emailInput and passwordInput, so
   * each pair refers to one view; text or listeners set through either name affect that single
   * widget.
   */
  @NonNull
  public final TextInputEditText emailAddress;

  @NonNull
  public final TextInputEditText password;

  /**
   * Comes from the progressBar ID, so it is the same view as progressBar above.
   */
  @NonNull
  public final EnvoyProgressBar loadingIndicator;

  @NonNull
  public final EnvoyButton primaryButton;

  @NonNull
  public final EnvoyButton secondaryButton;

  @NonNull
  public final TextView secondaryText;

  /**
   * Stores the given views without lookups or checks; the parameter order must match the call at
   * the end of bind, and aliased pairs arrive here as the same object twice.
   */
  public FragmentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInput, @NonNull MaterialButton view, @NonNull TextInputLayout passwordInputLayout, @NonNull EnvoyProgressBar progressBar, @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText emailAddress, @NonNull TextInputEditText password, @NonNull EnvoyProgressBar loadingIndicator, @NonNull EnvoyButton primaryButton, @NonNull EnvoyButton secondaryButton, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailInput = emailInput;
    this.view = view;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.passwordInput = passwordInput;
    this.emailAddress = emailAddress;
    this.password = password;
    this.loadingIndicator = loadingIndicator;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root rather than the parent. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break out of this block leaves it on the view that
    // was missing. If primary_button is absent, for instance, the message names that ID, and
    // secondary_button and secondary_text are never looked up.
    missingId: {
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      MaterialButton view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Reuses the emailInput ID. With the same root and ID, this returns the view already found
      // above, so this check cannot be the one that breaks.
      id = R.id.emailInput;
      TextInputEditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Same ID as progressBar above, so this returns that same view and cannot fail at this
      // point.
      id = R.id.progressBar;
      EnvoyProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The EnvoyButton type is inferred from the local variable, so a view of another class at
      // this ID throws ClassCastException here instead of reaching the missing-ID path.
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

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, emailInputLayout, emailInput, view, passwordInputLayout, progressBar, passwordInput, emailAddress, password, loadingIndicator, primaryButton, secondaryButton, secondaryText);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
