/*
 * Holds typed references to the deliveries layout's root, its toolbar and a nested binding for the
 * included card. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which looks up each child by id. It fails fast
 * with a NullPointerException that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout deliveries.xml.
 */
public final class DeliveriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar deliveriesToolbar;

  /**
   * Wraps the included card view in its own binding, which CardLayoutBinding.bind builds from the
   * view found under the card id.
   */
  @NonNull
  public final CardLayoutBinding card;

  public DeliveriesBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar deliveriesToolbar, @NonNull CardLayoutBinding card) {
    this.rootView = rootView;
    this.deliveriesToolbar = deliveriesToolbar;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs. When attachToParent is true, parent must be
    // non-null, because it is added to by hand below.
    View root = inflater.inflate(R.layout.deliveries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // message below names the first missing view. For example, a layout with a toolbar but no card
    // reports the resource name of R.id.card.
    missingId: {
      id = R.id.deliveriesToolbar;
      Toolbar deliveriesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesToolbar == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      CardLayoutBinding binding_card = CardLayoutBinding.bind(card);

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-id error.
      return new DeliveriesBinding((ConstraintLayout) rootView, deliveriesToolbar, binding_card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
