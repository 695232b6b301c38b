/*
 * Binds the debug menu screen, whose root is a ScrollView, to typed fields for nine item lines, a
 * toolbar, a progress bar and a button. Both inflate methods end in bind, which resolves all
 * twelve ids in order and builds the binding only when every one is found; otherwise it throws
 * naming the first absent id. Holders of the binding use its fields for individual views and
 * getRoot for the whole tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout activity_debug_menu.xml.
 */
public final class DebugMenuBinding implements ViewBinding {
  /**
   * ScrollView root. bind casts the passed view to this type, so only a layout rooted in a
   * ScrollView can be bound.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLineTextView item1;

  @NonNull
  public final ItemLineTextView item2;

  @NonNull
  public final ItemLineTextView item3;

  @NonNull
  public final ItemLineTextView item4;

  @NonNull
  public final ItemLineTextView item5;

  @NonNull
  public final ItemLineTextView item6;

  @NonNull
  public final ItemLineTextView item7;

  @NonNull
  public final ItemLineTextView item8;

  /**
   * Declared after item8 and before item9, matching the constructor's parameter order. Any edit
   * must keep the fields, the constructor and the call in bind in the same order: the items all
   * share one type, so a swap between them would still compile.
   */
  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final ItemLineTextView item9;

  @NonNull
  public final EnvoyProgressBar progressBar8;

  @NonNull
  public final MaterialButton button6;

  public DebugMenuBinding(@NonNull ScrollView rootView, @NonNull ItemLineTextView item1, @NonNull ItemLineTextView item2, @NonNull ItemLineTextView item3, @NonNull ItemLineTextView item4, @NonNull ItemLineTextView item5, @NonNull ItemLineTextView item6, @NonNull ItemLineTextView item7, @NonNull ItemLineTextView item8, @NonNull EnvoyToolbar toolbar, @NonNull ItemLineTextView item9, @NonNull EnvoyProgressBar progressBar8, @NonNull MaterialButton button6) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.toolbar = toolbar;
    this.item9 = item9;
    this.progressBar8 = progressBar8;
    this.button6 = button6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's ScrollView, not the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null leaves the block with id set to that view's
    // id. For a layout lacking both item3 and button_6, only item3 is reported.
    missingId: {
      id = R.id.item1;
      ItemLineTextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ItemLineTextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ItemLineTextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ItemLineTextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      ItemLineTextView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      ItemLineTextView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      ItemLineTextView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      ItemLineTextView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      // The toolbar's id is toolbar_3, not toolbar, so the layout must keep this suffixed id.
      id = R.id.toolbar_3;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.item9;
      ItemLineTextView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.progress_bar_8;
      EnvoyProgressBar progressBar8 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar8 == null) {
        break missingId;
      }

      id = R.id.button_6;
      MaterialButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when all twelve
      // children were found.
      return new DebugMenuBinding((ScrollView) rootView, item1, item2, item3, item4, item5, item6, item7, item8, toolbar, item9, progressBar8, button6);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
