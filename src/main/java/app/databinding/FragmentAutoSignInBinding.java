/*
 * Binds the automatic sign-in screen, made up of cancel and enable-auth buttons plus buttons for
 * bluetooth and location. bind resolves the cancel and enable-auth buttons and throws a
 * NullPointerException naming whichever is missing. The bluetooth and location buttons are found
 * separately inside the constructor, from the root it is given. A binding therefore gets those two
 * from whatever root is passed in, whether it comes from bind or from a direct constructor call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;

/**
 * View binding for layout fragment_auto_sign_in.xml.
 */
public final class FragmentAutoSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton enableAuthButton;

  /** Buttons that turn on bluetooth and location for automatic sign-in. */
  @NonNull
  public final MaterialButton buttonEnableBluetooth;

  @NonNull
  public final MaterialButton buttonEnableLocation;

  /**
   * Besides storing the two buttons it receives, the constructor searches rootView for the
   * bluetooth and location buttons. Those two fields therefore depend on the root passed in, not
   * on bind.
   */
  public FragmentAutoSignInBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton enableAuthButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enableAuthButton = enableAuthButton;
    this.buttonEnableBluetooth = ViewBindings.findChildViewById(rootView, R.id.button_enable_bluetooth);
    this.buttonEnableLocation = ViewBindings.findChildViewById(rootView, R.id.button_enable_location);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the screen's root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run cancel first, then enable-auth. The first one that is missing leaves its id
    // here, and that id's resource name goes into the exception message.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enable_auth_button;
      MaterialButton enableAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (enableAuthButton == null) {
        break missingId;
      }

      // The cast runs only once both required buttons are present. The bluetooth and location
      // lookups happen inside this constructor call.
      return new FragmentAutoSignInBinding((ConstraintLayout) rootView, cancelButton, enableAuthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
