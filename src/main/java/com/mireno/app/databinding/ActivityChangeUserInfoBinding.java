/*
 * Holds typed references to the views of the change-user-info screen, whose root is a
 * ConstraintLayout. The inflate methods build the tree from activity_change_user_info and hand it
 * to bind. bind looks up each required child by id and throws if one is absent, while the
 * constructors only store what they are given. Two pairs of fields share views: content is the
 * same view as phoneNumberLayout, and submit is the same as submitButton, because each pair is
 * filled from one id. phoneNumber is the input found under phone_number.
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
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.PhoneNumberInputLayout;

/**
 * View binding for layout activity_change_user_info.xml.
 */
public final class ActivityChangeUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText fullNameInput;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final PhoneNumberInputLayout phoneNumberLayout;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * This is the same view object as phoneNumberLayout whenever the binding comes from bind or from
   * the shorter constructor, since both fill it from the phone_number_layout view.
   */
  @NonNull
  public final PhoneNumberInputLayout content;

  @NonNull
  public final TextInputEditText phoneNumber;

  /**
   * This is the same button as submitButton from bind or the shorter constructor, so a click
   * listener set through either name replaces one set through the other.
   */
  @NonNull
  public final MaterialButton submit;

  public ActivityChangeUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText fullNameInput, @NonNull TextInputLayout fullNameLayout, @NonNull PhoneNumberInputLayout phoneNumberLayout, @NonNull EnvoyProgressBar progressBar, @NonNull EnvoyToolbar toolbar, @NonNull MaterialButton submitButton, @NonNull PhoneNumberInputLayout content, @NonNull TextInputEditText phoneNumber, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.fullNameInput = fullNameInput;
    this.fullNameLayout = fullNameLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.content = content;
    this.phoneNumber = phoneNumber;
    this.submit = submit;
  }

  /** The first commit's form of the binding (ChangeUserInfoSetup): the phone field's input and Submit stand under their other names too. */
  public ActivityChangeUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText fullNameInput, @NonNull TextInputLayout fullNameLayout, @NonNull PhoneNumberInputLayout phoneNumberLayout, @NonNull EnvoyProgressBar progressBar, @NonNull EnvoyToolbar toolbar, @NonNull MaterialButton submitButton) {
    // Passes phoneNumberLayout and submitButton again as content and submit, which matches what
    // bind produces. phoneNumber is found with findViewById, which searches the root and all its
    // descendants for phone_number.
    this(rootView, fullNameInput, fullNameLayout, phoneNumberLayout, progressBar, toolbar, submitButton, phoneNumberLayout, rootView.findViewById(R.id.phone_number), submitButton);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the new
    // root without adding it to parent. The addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. The first null result breaks out of the
    // block with id still naming the missing view, and the code after the block turns that id into
    // the error message. For example, a layout without toolbar_11 fails with that view's resource
    // name, and no later view is looked up.
    missingId: {
      id = R.id.full_name_input;
      TextInputEditText fullNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullNameInput == null) {
        break missingId;
      }

      id = R.id.full_name_layout;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      PhoneNumberInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_8;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_11;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      PhoneNumberInputLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityChangeUserInfoBinding((ConstraintLayout) rootView, fullNameInput, fullNameLayout, phoneNumberLayout, progressBar, toolbar, submitButton, content, phoneNumber, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
