/*
 * Wraps the inflated fragment_desk view tree and keeps typed references to its named child views,
 * so callers need no findViewById calls of their own. The inflate overloads build the tree from
 * the layout resource and pass its root to bind. bind looks up each required child by id, stops at
 * the first one that is absent, and otherwise passes everything to the constructor. The binding
 * holds nothing but these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_desk.xml.
 */
public final class FragmentDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView deskBindingFunction;

  @NonNull
  public final ItemLineTextView view22;

  @NonNull
  public final TextView view32;

  @NonNull
  public final EnvoyToolbar view42;

  @NonNull
  public final ItemLineTextView view52;

  @NonNull
  public final ItemLineTextView view62;

  @NonNull
  public final ItemLineTextView deskItem;

  @NonNull
  public final ItemLineTextView floorItem;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final ItemLineTextView neighborhoodItem;

  @NonNull
  public final ItemLineTextView buildingItem;

  public FragmentDeskBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView deskBindingFunction, @NonNull ItemLineTextView view22, @NonNull TextView view32, @NonNull EnvoyToolbar view42, @NonNull ItemLineTextView view52, @NonNull ItemLineTextView view62, @NonNull ItemLineTextView deskItem, @NonNull ItemLineTextView floorItem, @NonNull TextView dateText, @NonNull EnvoyToolbar toolbar, @NonNull ItemLineTextView neighborhoodItem, @NonNull ItemLineTextView buildingItem) {
    this.rootView = rootView;
    this.deskBindingFunction = deskBindingFunction;
    this.view22 = view22;
    this.view32 = view32;
    this.view42 = view42;
    this.view52 = view52;
    this.view62 = view62;
    this.deskItem = deskItem;
    this.floorItem = floorItem;
    this.dateText = dateText;
    this.toolbar = toolbar;
    this.neighborhoodItem = neighborhoodItem;
    this.buildingItem = buildingItem;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and the root
   * stays detached.
   */
  @NonNull
  public static FragmentDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_desk, parent, false);
    // Attaching is done by hand after inflation; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id to id before searching, so a break out of this labelled block leaves
    // id naming the first required view that was not found, and every later lookup is skipped.
    missingId: {
      id = R.id.desk_binding_function;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      ItemLineTextView deskBindingFunction = ViewBindings.findChildViewById(rootView, id);
      if (deskBindingFunction == null) {
        break missingId;
      }

      id = R.id.view2_2;
      ItemLineTextView view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view3_2;
      TextView view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view4_2;
      EnvoyToolbar view42 = ViewBindings.findChildViewById(rootView, id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.view5_2;
      ItemLineTextView view52 = ViewBindings.findChildViewById(rootView, id);
      if (view52 == null) {
        break missingId;
      }

      id = R.id.view6_2;
      ItemLineTextView view62 = ViewBindings.findChildViewById(rootView, id);
      if (view62 == null) {
        break missingId;
      }

      id = R.id.desk_binding_function;
      ItemLineTextView deskItem = ViewBindings.findChildViewById(rootView, id);
      if (deskItem == null) {
        break missingId;
      }

      id = R.id.view2_2;
      ItemLineTextView floorItem = ViewBindings.findChildViewById(rootView, id);
      if (floorItem == null) {
        break missingId;
      }

      id = R.id.view3_2;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.view4_2;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view5_2;
      ItemLineTextView neighborhoodItem = ViewBindings.findChildViewById(rootView, id);
      if (neighborhoodItem == null) {
        break missingId;
      }

      id = R.id.view6_2;
      ItemLineTextView buildingItem = ViewBindings.findChildViewById(rootView, id);
      if (buildingItem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast also requires the layout
      // root to be a ConstraintLayout.
      return new FragmentDeskBinding((ConstraintLayout) rootView, deskBindingFunction, view22, view32, view42, view52, view62, deskItem, floorItem, dateText, toolbar, neighborhoodItem, buildingItem);
    }
    // Example: if the view under R.id.view4_2 is absent, the first three lookups pass, id still
    // holds R.id.view4_2 at the break, and getResourceName turns it into the full
    // package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
