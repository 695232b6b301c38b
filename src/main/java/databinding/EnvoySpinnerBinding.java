/*
 * Binds the spinner view layout to a RecyclerView and a TextView, both looked up by ID under a
 * root. inflate adds the layout directly to a required parent and binds that parent, so the
 * binding's root is the parent container. bind throws with the resource name of the first child it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout view_envoy_spinner.xml.
 */
public final class EnvoySpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView floorListRecyclerView;

  @NonNull
  public final TextView floorSelectionButton;

  public EnvoySpinnerBinding(@NonNull View rootView, @NonNull RecyclerView floorListRecyclerView, @NonNull TextView floorSelectionButton) {
    this.rootView = rootView;
    this.floorListRecyclerView = floorListRecyclerView;
    this.floorSelectionButton = floorSelectionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvoySpinnerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a named exception before inflation, since the layout needs a
    // container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children become descendants of parent, which is why parent rather than an inflated root
    // is passed to bind.
    inflater.inflate(R.layout.view_envoy_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static EnvoySpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If floorListRecyclerView is absent, the second lookup never runs, and id at the break
    // identifies the absent view.
    missingId: {
      id = R.id.floorListRecyclerView;
      RecyclerView floorListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (floorListRecyclerView == null) {
        break missingId;
      }

      id = R.id.floorSelectionButton;
      TextView floorSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (floorSelectionButton == null) {
        break missingId;
      }

      return new EnvoySpinnerBinding(rootView, floorListRecyclerView, floorSelectionButton);
    }
    // Turns the failing ID back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
