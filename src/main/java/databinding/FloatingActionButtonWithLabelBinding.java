/*
 * Binds the contents of a floating-action-button-with-label layout to its FloatingActionButton and
 * TextView. inflate attaches the contents to a required parent and binds that parent, so the
 * binding's root is the enclosing container. bind resolves fab, then label, and fails with the
 * name of the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mireno.app.R;

/**
 * View binding for layout floating_action_button_with_label_contents.xml.
 */
public final class FloatingActionButtonWithLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView label;

  public FloatingActionButtonWithLabelBinding(@NonNull View rootView, @NonNull FloatingActionButton fab, @NonNull TextView label) {
    this.rootView = rootView;
    this.fab = fab;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionButtonWithLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit null check because the @NonNull annotation is not enforced at run time; the
    // exception names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.floating_action_button_with_label_contents, parent);
    // Binds parent instead of an inflated root because the inflated views were added to it.
    return bind(parent);
  }

  @NonNull
  public static FloatingActionButtonWithLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is fab then label; the first null exits the block with id still set for the error
    // message.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast is needed and a parent of any type is
      // accepted.
      return new FloatingActionButtonWithLabelBinding(rootView, fab, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
