/*
 * Binds the reservation section's title text and list to typed fields. The two-argument inflate
 * adds the layout to parent and then binds parent itself. As a result getRoot returns parent, and
 * the lookups search all of parent's descendants.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for layout reservation_section.xml.
 */
public final class ReservationSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  public ReservationSectionBinding(@NonNull View rootView, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent layout params. The inflated view becomes the
    // root.
    return bind(inflater.inflate(R.layout.reservation_section, null, false));
  }

  @NonNull
  public static ReservationSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent. The return value is ignored here and parent is bound instead.
    inflater.inflate(R.layout.reservation_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ReservationSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // id holds the lookup in progress, so after a break it names the missing view. title_view is
    // checked before recycler_view.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ReservationSectionBinding(rootView, titleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
