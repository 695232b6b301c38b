/*
 * Turns the fragment_signup_right_form layout into an object with typed fields for its inputs,
 * scroll view, button, progress bar and terms text. inflate builds the tree and bind finds each
 * view by id in a fixed order, throwing at the first missing one and otherwise calling the
 * constructor. Ten view fields come from seven ids, so three pairs of fields name the same views.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.PhoneNumberInputLayout;
import android.widget.TextView;

/**
 * View binding for layout fragment_signup_right_form.xml.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires the root to be a FrameLayout and throws
   * ClassCastException otherwise.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText fullNameInput;

  @NonNull
  public final PhoneNumberInputLayout phoneNumberInput;

  @NonNull
  public final TextInputEditText companyInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EnvoyButton submitButton;

  @NonNull
  public final EnvoyProgressBar progressBar;

  /**
   * Looked up by full_name_input like fullNameInput, so both fields are one EditText and text read
   * from either is the same.
   */
  @NonNull
  public final TextInputEditText nameInput;

  /**
   * Looked up by company_input, the same id as companyInput, so it is that EditText under a second
   * name.
   */
  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Same id as phoneNumberInput, so both fields hold one PhoneNumberInputLayout.
   */
  @NonNull
  public final PhoneNumberInputLayout phoneInput;

  @NonNull
  public final TextView termsText;

  /**
   * Stores its arguments as given; it does not check that paired arguments are the same object,
   * bind is what makes them so.
   */
  public FragmentSignupBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText fullNameInput, @NonNull PhoneNumberInputLayout phoneNumberInput, @NonNull TextInputEditText companyInput, @NonNull NestedScrollView scrollView, @NonNull EnvoyButton submitButton, @NonNull EnvoyProgressBar progressBar, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput, @NonNull PhoneNumberInputLayout phoneInput, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.fullNameInput = fullNameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.companyInput = companyInput;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, with parent used only for its layout params; addView attaches
    // it when asked and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_signup_right_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Fails with the message rootView before any lookup is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // A null lookup breaks out with id still set to the view being sought, so the code after the
    // block names the first missing id in this order.
    missingId: {
      id = R.id.full_name_input;
      TextInputEditText fullNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullNameInput == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      PhoneNumberInputLayout phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.company_input;
      TextInputEditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      EnvoyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Repeats the full_name_input lookup; it finds whatever the first one found, so it never
      // fails once that one succeeded.
      id = R.id.full_name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The form's last field, which SignUpFragment watches as emailInput and reads as companyInput.
      id = R.id.company_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Repeats the phone_number_input lookup, with the same result as the first.
      id = R.id.phone_number_input;
      PhoneNumberInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new FragmentSignupBinding((FrameLayout) rootView, fullNameInput, phoneNumberInput, companyInput, scrollView, submitButton, progressBar, nameInput, emailInput, phoneInput, termsText);
    }
    // getResourceName gives the full resource name for the id, such as one ending in
    // id/terms_text, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
