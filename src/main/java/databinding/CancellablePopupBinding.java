/*
 * Binds the cancellable popup layout to one ImageView and two TextViews, resolving them by ID
 * under a root view. The only inflate overload inflates into a required parent and binds that
 * parent, so the binding's root is the container the layout was added to. bind can also be called
 * directly on an existing tree. The field names differ from the IDs they are read from, and bind
 * alone sets that mapping.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout view_cancellable_popup.xml.
 */
public final class CancellablePopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public CancellablePopupBinding(@NonNull View rootView, @NonNull ImageView cancelButton, @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellablePopupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is added to it and then used as the root; a null
    // argument throws at once with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_cancellable_popup, parent);
    return bind(parent);
  }

  @NonNull
  public static CancellablePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in order, and the first null exits the labeled block with id pointing
    // at the missing view.
    missingId: {
      id = R.id.cancel_button_2;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancellable_popup_view;
      // descriptionText is read from ID cancellable_popup_view and titleText from
      // cancellable_popup_view_2, so renaming either ID in the layout needs a matching change
      // here.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cancellable_popup_view_2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CancellablePopupBinding(rootView, cancelButton, descriptionText, titleText);
    }
    // Builds the error from the resource name so a missing view is reported by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
