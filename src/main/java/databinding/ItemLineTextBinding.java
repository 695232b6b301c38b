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
 * View binding for layout item_line_text.xml.
 */
public final class ItemLineTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View arrowClickView;

  @NonNull
  public final View dividerView;

  public ItemLineTextBinding(@NonNull View rootView, @NonNull View arrowClickView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.arrowClickView = arrowClickView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_line_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLineTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow_click_view;
      View arrowClickView = ViewBindings.findChildViewById(rootView, id);
      if (arrowClickView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemLineTextBinding(rootView, arrowClickView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
