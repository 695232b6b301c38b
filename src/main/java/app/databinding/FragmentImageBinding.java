/*
 * Holds typed references to four child views of the fragment_image layout and to its
 * ConstraintLayout root. The inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only if
 * every one is present; otherwise it throws a NullPointerException naming the first id it could
 * not find. Callers read the public final fields directly and reach the root through getRoot.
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
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_image.xml.
 */
public final class FragmentImageBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose return type narrows
   * ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EnvoyProgressBar progress;

  @NonNull
  public final MaterialButton button;

  public FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background, @NonNull ImageView image, @NonNull EnvoyProgressBar progress, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.progress = progress;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent, and bind can cast it. A non-null parent only supplies layout params, and attaching
    // is done by hand below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      EnvoyProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, background, image, progress, button);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // background and image resolve but progress does not, the message names R.id.progress in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
