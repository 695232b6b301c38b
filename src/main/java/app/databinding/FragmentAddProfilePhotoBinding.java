/*
 * Binds the add-profile-photo screen: a ConstraintLayout root, a child view under the id it, and a
 * material button under second_button_2. Both inflate overloads end in bind. bind requires both
 * children and reports the first missing one by its resource name.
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
 * View binding for layout fragment_add_profile_photo.xml.
 */
public final class FragmentAddProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View it;

  @NonNull
  public final MaterialButton secondButton2;

  public FragmentAddProfilePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View it, @NonNull MaterialButton secondButton2) {
    this.rootView = rootView;
    this.it = it;
    this.secondButton2 = secondButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddProfilePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root, not the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_add_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProfilePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup jumps past the return to the throw below while id still holds that lookup's
    // id. For example, a root with it but without the button reports second_button_2.
    missingId: {
      id = R.id.it;
      View it = ViewBindings.findChildViewById(rootView, id);
      if (it == null) {
        break missingId;
      }

      id = R.id.second_button_2;
      MaterialButton secondButton2 = ViewBindings.findChildViewById(rootView, id);
      if (secondButton2 == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type fails
      // with ClassCastException.
      return new FragmentAddProfilePhotoBinding((ConstraintLayout) rootView, it, secondButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
