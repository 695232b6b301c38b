/*
 * Binds R.layout.activity_debug: a ConstraintLayout root holding two row views, a toolbar, a
 * platform ProgressBar and a MaterialButton. As in the other bindings, inflate builds the layout
 * and passes its root to bind. bind checks five ids in the order written and throws a
 * NullPointerException naming the first one it cannot find; only when all five exist does it cast
 * the root and build the instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout activity_debug.xml.
 */
public final class DebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView debugQrCode;

  @NonNull
  public final ItemLineTextView debugString;

  /**
   * Filled from R.id.debugToolbar, not from an id named toolbar, so the layout must keep that id
   * for bind to succeed.
   */
  @NonNull
  public final EnvoyToolbar toolbar;

  /**
   * A platform ProgressBar, so callers get only its methods and not those of the custom progress
   * view used in ActivityDebugMenuBinding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Only assigns fields; bind has already rejected any missing view before calling this.
   */
  public DebugMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView debugQrCode, @NonNull ItemLineTextView debugString, @NonNull EnvoyToolbar toolbar, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.debugQrCode = debugQrCode;
    this.debugString = debugString;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflating, so bind gets the layout root even when a parent is given.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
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
    // id always holds the id of the latest lookup, so the throw below names the one that broke out
    // of the block.
    missingId: {
      id = R.id.debugQrCode;
      ItemLineTextView debugQrCode = ViewBindings.findChildViewById(rootView, id);
      if (debugQrCode == null) {
        break missingId;
      }

      id = R.id.debugString;
      ItemLineTextView debugString = ViewBindings.findChildViewById(rootView, id);
      if (debugString == null) {
        break missingId;
      }

      // If this view is absent, the error message names debugToolbar rather than toolbar.
      id = R.id.debugToolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This layout uses camel-case ids (progressBar, submitButton), unlike the underscored ids
      // such as progress_bar in activity_debug_menu.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new DebugMenuBinding((ConstraintLayout) rootView, debugQrCode, debugString, toolbar, progressBar, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
