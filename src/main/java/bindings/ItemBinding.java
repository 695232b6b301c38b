/*
 * Wraps the FrameLayout root of R.layout.item, which has no child views to look up, so bind only
 * rejects a null root and casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout item.xml.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child lookups; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException when the view is not a FrameLayout, for example when it is a
    // root from another layout.
    return new ItemBinding((FrameLayout) rootView);
  }
}
