/*
 * Binds the deliveries list screen: an image, a text view, a RecyclerView, a custom swipe-refresh
 * layout and an empty-state layout. bind resolves eight fields by id in order and throws a
 * NullPointerException naming the first id it cannot find. Three pairs of fields are looked up
 * under the same ids, so each pair refers to one view: recyclerView and deliveriesList,
 * swipeRefreshLayout and swipeRefresh, and textView and deliveriesEmptyMessage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;

/**
 * View binding for layout fragment_deliveries_list.xml.
 */
public final class FragmentDeliveriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Resolved under R.id.recyclerView, the same id as recyclerView, so both fields hold one
   * RecyclerView, and setting an adapter through either affects the other.
   */
  @NonNull
  public final RecyclerView deliveriesList;

  /**
   * Same view as swipeRefreshLayout, since both come from R.id.swipeRefreshLayout.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  /**
   * Same view as textView, since both come from R.id.textView.
   */
  @NonNull
  public final TextView deliveriesEmptyMessage;

  /**
   * Typed as a plain View, so it can be any layout under deliveries_empty_layout.
   */
  @NonNull
  public final View deliveriesEmptyLayout;

  /**
   * Public, and it takes views that are already resolved. A direct caller can pass separate
   * objects for the paired fields, whereas bind always passes the same one twice.
   */
  public FragmentDeliveriesListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView deliveriesList, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView deliveriesEmptyMessage, @NonNull View deliveriesEmptyLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.deliveriesList = deliveriesList;
    this.swipeRefresh = swipeRefresh;
    this.deliveriesEmptyMessage = deliveriesEmptyMessage;
    this.deliveriesEmptyLayout = deliveriesEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the screen's root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deliveries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveriesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so on a miss the exception names that id. Because
    // of the paired lookups, a layout without R.id.recyclerView fails at the second step, before
    // textView is ever searched for.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Repeats the recyclerView lookup, so it finds the same view and cannot fail here once the
      // earlier lookup has succeeded.
      id = R.id.recyclerView;
      RecyclerView deliveriesList = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView deliveriesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesEmptyMessage == null) {
        break missingId;
      }

      // The only id in the second half that has not already been resolved, so this is the only new
      // failure point after the first four lookups.
      id = R.id.deliveries_empty_layout;
      View deliveriesEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesEmptyLayout == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentDeliveriesListBinding((ConstraintLayout) rootView, imageView, recyclerView, textView, swipeRefreshLayout, deliveriesList, swipeRefresh, deliveriesEmptyMessage, deliveriesEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
