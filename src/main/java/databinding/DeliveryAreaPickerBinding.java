/*
 * Wraps the delivery area picker layout as a binding with no child view fields, only a root.
 * Inflating attaches the layout's views to the given parent, and that parent becomes the root.
 * bind accepts any non-null view without inspecting it.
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
 * View binding for layout delivery_area_picker.xml.
 */
public final class DeliveryAreaPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public DeliveryAreaPickerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAreaPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the @NonNull parent explicitly, since the annotation alone does not stop a null
    // argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.delivery_area_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static DeliveryAreaPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Nothing is looked up here, so a view from any layout produces a binding; only null is
    // rejected above.
    return new DeliveryAreaPickerBinding(rootView);
  }
}
