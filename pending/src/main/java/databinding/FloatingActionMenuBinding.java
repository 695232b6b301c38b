/*
 * Binds the three child views of the floating action menu layout to typed fields. inflate adds the
 * layout's contents to the given parent and then binds against that parent, so the parent itself
 * becomes the root. bind looks up each required child by id and throws NullPointerException naming
 * the first id it cannot find. Once built, the fields never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.FloatingActionButtonWithLabel;

/**
 * View binding for layout floating_action_menu_contents.xml.
 */
public final class FloatingActionMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blurBehindMenu;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FloatingActionButtonWithLabel openCloseButton;

  public FloatingActionMenuBinding(@NonNull View rootView, @NonNull View blurBehindMenu, @NonNull LinearLayout buttonContainer, @NonNull FloatingActionButtonWithLabel openCloseButton) {
    this.rootView = rootView;
    this.blurBehindMenu = blurBehindMenu;
    this.buttonContainer = buttonContainer;
    this.openCloseButton = openCloseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check stays despite @NonNull, since Java callers can still pass null, and the lookups
    // below need a parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflater attaches the inflated views to it, so bind searches the
    // parent and not a separate root.
    inflater.inflate(R.layout.floating_action_menu_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatingActionMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the missing one; for example,
    // if blurBehindMenu is found but buttonContainer is not, the message names buttonContainer's
    // resource.
    missingId: {
      id = R.id.blurBehindMenu;
      View blurBehindMenu = ViewBindings.findChildViewById(rootView, id);
      if (blurBehindMenu == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.openCloseButton;
      FloatingActionButtonWithLabel openCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (openCloseButton == null) {
        break missingId;
      }

      return new FloatingActionMenuBinding(rootView, blurBehindMenu, buttonContainer, openCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
