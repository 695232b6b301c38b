/*
 * Holds the root ConstraintLayout of explore_section and its four tile views. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks up each tile id in turn and builds the
 * binding only when all four are found; otherwise it throws with the resource name of the first
 * missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout explore_section.xml.
 */
public final class ExploreSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstTile;

  @NonNull
  public final View secondTile;

  @NonNull
  public final View thirdTile;

  @NonNull
  public final View fourthTile;

  public ExploreSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View firstTile, @NonNull View secondTile, @NonNull View thirdTile, @NonNull View fourthTile) {
    this.rootView = rootView;
    this.firstTile = firstTile;
    this.secondTile = secondTile;
    this.thirdTile = thirdTile;
    this.fourthTile = fourthTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so that the parent's layout params still apply; attaching is done
    // once, below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.explore_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this labelled block with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.first_tile;
      View firstTile = ViewBindings.findChildViewById(rootView, id);
      if (firstTile == null) {
        break missingId;
      }

      id = R.id.second_tile;
      View secondTile = ViewBindings.findChildViewById(rootView, id);
      if (secondTile == null) {
        break missingId;
      }

      id = R.id.third_tile;
      View thirdTile = ViewBindings.findChildViewById(rootView, id);
      if (thirdTile == null) {
        break missingId;
      }

      id = R.id.fourth_tile;
      View fourthTile = ViewBindings.findChildViewById(rootView, id);
      if (fourthTile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExploreSectionBinding((ConstraintLayout) rootView, firstTile, secondTile, thirdTile, fourthTile);
    }
    // Turns the failing id into its resource name, such as the package-qualified id name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
