/*
 * Holds typed references to the children of the inflated fragment_edit_delivery layout. inflate
 * creates the view tree and hands its root to bind. bind resolves six required children in a fixed
 * order and then either builds the binding from them or throws, naming the first id it could not
 * find.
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
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_edit_delivery.xml.
 */
public final class FragmentEditDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView carrierView;

  @NonNull
  public final ItemLineTextView areaView;

  @NonNull
  public final EnvoyProgressBar loadingView;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final ItemLineTextView notesView;

  @NonNull
  public final ItemLineTextView recipientView;

  /**
   * Assigns the root and the six child views without any check; only bind verifies that each of
   * them exists.
   */
  public FragmentEditDeliveryBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView carrierView, @NonNull ItemLineTextView areaView, @NonNull EnvoyProgressBar loadingView, @NonNull EnvoyToolbar toolbar, @NonNull ItemLineTextView notesView, @NonNull ItemLineTextView recipientView) {
    this.rootView = rootView;
    this.carrierView = carrierView;
    this.areaView = areaView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.notesView = notesView;
    this.recipientView = recipientView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout params, and the returned view is the layout's own root.
    // That root is attached below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_edit_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the listed order, so when several ids are absent the exception reports only
    // the earliest of them in this order.
    missingId: {
      id = R.id.carrier_view;
      ItemLineTextView carrierView = ViewBindings.findChildViewById(rootView, id);
      if (carrierView == null) {
        break missingId;
      }

      id = R.id.area_view;
      ItemLineTextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      EnvoyProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The toolbar field is filled from the view with id toolbar_5, so the id, not the field
      // name, decides which view it receives.
      id = R.id.toolbar_5;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notes_view;
      ItemLineTextView notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.recipient_view;
      ItemLineTextView recipientView = ViewBindings.findChildViewById(rootView, id);
      if (recipientView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentEditDeliveryBinding((ConstraintLayout) rootView, carrierView, areaView, loadingView, toolbar, notesView, recipientView);
    }
    // Example: with loading_view absent, carrier_view and area_view pass, id holds
    // R.id.loading_view at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
