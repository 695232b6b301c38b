/*
 * Wraps the explore component layout, which exposes no child views, so the binding holds only a
 * root. inflate adds the layout to the required parent and binds that parent. bind only checks for
 * null before wrapping the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout component_explore.xml.
 */
public final class ComponentExploreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ComponentExploreBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentExploreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with a NullPointerException naming the argument rather
    // than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_explore, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentExploreBinding bind(@NonNull View rootView) {
    // No lookups are needed because there are no ID fields; any non-null view is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ComponentExploreBinding(rootView);
  }
}
