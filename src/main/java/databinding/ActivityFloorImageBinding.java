/*
 * Binds activity_floor_image, a ConstraintLayout root with one FragmentContainerView,
 * navigationFragment. Both inflate overloads end in bind, which finds that container or throws
 * NullPointerException carrying the id's resource name. getRoot returns the root unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout activity_floor_image.xml.
 */
public final class ActivityFloorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navigationFragment;

  /**
   * Stores the views as passed; bind is the path that checks them.
   */
  public ActivityFloorImageBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navigationFragment) {
    this.rootView = rootView;
    this.navigationFragment = navigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent is only consulted for layout parameters. With attachToParent true the root
    // is then added explicitly, and the parent must not be null.
    View root = inflater.inflate(R.layout.activity_floor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a failure leaves it naming the view that was not found.
    missingId: {
      id = R.id.navigationFragment;
      FragmentContainerView navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new ActivityFloorImageBinding((ConstraintLayout) rootView, navigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
