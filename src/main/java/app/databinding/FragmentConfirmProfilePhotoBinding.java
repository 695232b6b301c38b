/*
 * Binds the confirm-profile-photo screen: a ConstraintLayout root, an image view, a custom
 * progress bar and four material button fields. inflate creates the views and delegates to bind.
 * bind performs six id lookups in order and throws a NullPointerException naming the first id it
 * cannot find. Two pairs of fields are resolved under the same ids, so the six fields refer to
 * only four distinct button and progress views plus the image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_confirm_profile_photo.xml.
 */
public final class FragmentConfirmProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final MaterialButton buttonRetake;

  /**
   * This is the custom EnvoyProgressBar type, not android.widget.ProgressBar, so its methods are
   * defined by that class.
   */
  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final MaterialButton buttonAnotherPhoto;

  @NonNull
  public final MaterialButton buttonUseThisPhoto;

  /**
   * Public, and it takes views that are already resolved, so it does no lookups of its own.
   */
  public FragmentConfirmProfilePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSelected, @NonNull MaterialButton buttonRetake, @NonNull EnvoyProgressBar progressBar, @NonNull MaterialButton buttonConfirm, @NonNull MaterialButton buttonAnotherPhoto, @NonNull MaterialButton buttonUseThisPhoto) {
    this.rootView = rootView;
    this.imageSelected = imageSelected;
    this.buttonRetake = buttonRetake;
    this.progressBar = progressBar;
    this.buttonConfirm = buttonConfirm;
    this.buttonAnotherPhoto = buttonAnotherPhoto;
    this.buttonUseThisPhoto = buttonUseThisPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmProfilePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmProfilePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so the exception names the one that failed. For example, a
    // root that has image_selected and button_retake but no progress_bar reports the resource name
    // of progress_bar.
    missingId: {
      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.button_retake;
      MaterialButton buttonRetake = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetake == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Uses the same id as buttonRetake, so both fields hold the same button, and a listener set
      // through either field replaces one set through the other.
      id = R.id.button_retake;
      MaterialButton buttonAnotherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnotherPhoto == null) {
        break missingId;
      }

      // Uses the same id as buttonConfirm, so buttonUseThisPhoto and buttonConfirm are the same
      // view.
      id = R.id.button_confirm;
      MaterialButton buttonUseThisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonUseThisPhoto == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass. A root of another type fails here with
      // ClassCastException.
      return new FragmentConfirmProfilePhotoBinding((ConstraintLayout) rootView, imageSelected, buttonRetake, progressBar, buttonConfirm, buttonAnotherPhoto, buttonUseThisPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
