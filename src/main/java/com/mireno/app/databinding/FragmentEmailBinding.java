/*
 * Binds an email entry screen under a LinearLayout root. Its nine view fields come from only four
 * ids: layout3 and layout both resolve layout_3; text2, emailAddress and text resolve text_2;
 * button4, nextButton and button resolve button_4; bar stands alone. Each group is one view
 * reached under several names, so a listener set through nextButton is the listener seen through
 * button4. inflate inflates and calls bind, which throws on the first absent id.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_email.xml.
 */
public final class FragmentEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout layout3;

  @NonNull
  public final TextInputEditText text2;

  @NonNull
  public final EnvoyProgressBar bar;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final TextInputEditText emailAddress;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText text;

  /**
   * Ten positional parameters, several of the same type. Callers that skip bind can pass distinct
   * views for names that bind always fills with the same view.
   */
  public FragmentEmailBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout layout3, @NonNull TextInputEditText text2, @NonNull EnvoyProgressBar bar, @NonNull MaterialButton button4, @NonNull TextInputEditText emailAddress, @NonNull MaterialButton nextButton, @NonNull TextInputLayout layout, @NonNull MaterialButton button, @NonNull TextInputEditText text) {
    this.rootView = rootView;
    this.layout3 = layout3;
    this.text2 = text2;
    this.bar = bar;
    this.button4 = button4;
    this.emailAddress = emailAddress;
    this.nextButton = nextButton;
    this.layout = layout;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes the inflater return the LinearLayout itself, which bind casts. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the first four lookups can fail. If text_2 is missing, the break happens at the second
    // step, and the exception names text_2 before bar or button_4 is searched.
    missingId: {
      id = R.id.layout_3;
      TextInputLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextInputEditText text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.bar;
      EnvoyProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.button_4;
      MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      // This and the following lookups repeat ids already found above. They search the same
      // unchanged tree, so they return the same views and cannot reach the throw.
      id = R.id.text_2;
      TextInputEditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.button_4;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.layout_3;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.button_4;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentEmailBinding((LinearLayout) rootView, layout3, text2, bar, button4, emailAddress, nextButton, layout, button, text);
    }
    // Because of the repeated ids, the only names this message can carry are layout_3, text_2, bar
    // and button_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
