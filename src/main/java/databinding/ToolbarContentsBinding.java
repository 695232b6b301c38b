/*
 * Binding for toolbar_contents, a layout whose root is a single ImageView. bind only checks for
 * null and casts, and the constructor stores that view both as the root and as toolbarBackButton,
 * so both names reach one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mireno.app.R;

/**
 * View binding for layout toolbar_contents.xml, whose root is the toolbar's image.
 */
public final class ToolbarContentsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /** The toolbar's back button, which is the whole of this layout. */
  @NonNull
  public final ImageView toolbarBackButton;

  public ToolbarContentsBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.toolbarBackButton = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so parent's layout params apply, and added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root itself is the button, and a root that is not an
    // ImageView fails this cast.
    return new ToolbarContentsBinding((ImageView) rootView);
  }
}
