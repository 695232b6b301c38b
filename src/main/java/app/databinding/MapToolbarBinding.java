/*
 * Binds the map_toolbar layout: a ConstraintLayout root holding two TextViews, an ImageView, a
 * RecyclerView and four views typed only as View. inflate builds the tree and calls bind, which
 * resolves the eight children in declaration order. bind either returns a binding holding all of
 * them or throws a NullPointerException naming the first absent id. The fields are final and set
 * once in the constructor, so each inflated tree needs its own binding.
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

/**
 * View binding for layout map_toolbar.xml.
 */
public final class MapToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView floorTitle;

  /**
   * Typed as plain View, so any view class at R.id.map_action_button passes the lookup, and
   * callers get only the View API without a cast. The same holds for mapFloorButton,
   * mapFloorContainer and mapSearchBar.
   */
  @NonNull
  public final View mapActionButton;

  @NonNull
  public final ImageView mapBackButton;

  @NonNull
  public final View mapFloorButton;

  @NonNull
  public final View mapFloorContainer;

  @NonNull
  public final View mapSearchBar;

  @NonNull
  public final TextView mapSearchBarText;

  /**
   * The RecyclerView is handed over as found. bind sets no adapter or layout manager, so the
   * caller must supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView mapToolbarFilterRecyclerView;

  public MapToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView floorTitle, @NonNull View mapActionButton, @NonNull ImageView mapBackButton, @NonNull View mapFloorButton, @NonNull View mapFloorContainer, @NonNull View mapSearchBar, @NonNull TextView mapSearchBarText, @NonNull RecyclerView mapToolbarFilterRecyclerView) {
    this.rootView = rootView;
    this.floorTitle = floorTitle;
    this.mapActionButton = mapActionButton;
    this.mapBackButton = mapBackButton;
    this.mapFloorButton = mapFloorButton;
    this.mapFloorContainer = mapFloorContainer;
    this.mapSearchBar = mapSearchBar;
    this.mapSearchBarText = mapSearchBarText;
    this.mapToolbarFilterRecyclerView = mapToolbarFilterRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container turns the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.floor_title;
      // Each assignment to a typed local casts the found view. A view under this id that is not a
      // TextView throws ClassCastException here rather than producing the missing-id error.
      TextView floorTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
        break missingId;
      }

      id = R.id.map_action_button;
      View mapActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mapActionButton == null) {
        break missingId;
      }

      id = R.id.map_back_button;
      ImageView mapBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mapBackButton == null) {
        break missingId;
      }

      id = R.id.map_floor_button;
      View mapFloorButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFloorButton == null) {
        break missingId;
      }

      id = R.id.map_floor_container;
      View mapFloorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFloorContainer == null) {
        break missingId;
      }

      id = R.id.map_search_bar;
      View mapSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchBar == null) {
        break missingId;
      }

      id = R.id.map_search_bar_text;
      TextView mapSearchBarText = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchBarText == null) {
        break missingId;
      }

      id = R.id.map_toolbar_filter_recycler_view;
      RecyclerView mapToolbarFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbarFilterRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The ConstraintLayout cast of the root is the
      // last check and throws ClassCastException for any other root type.
      return new MapToolbarBinding((ConstraintLayout) rootView, floorTitle, mapActionButton, mapBackButton, mapFloorButton, mapFloorContainer, mapSearchBar, mapSearchBarText, mapToolbarFilterRecyclerView);
    }
    // For example, if the first six lookups succeed and map_search_bar_text is absent, id still
    // holds that id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
