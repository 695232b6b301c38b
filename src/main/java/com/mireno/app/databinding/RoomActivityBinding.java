/*
 * Binds the room_activity layout, whose root is a ConstraintLayout, to its room list, swipe
 * refresh layout and toolbar. inflate creates the tree and bind resolves the three views in order.
 * The binding is constructed only when all three exist; otherwise bind throws an exception naming
 * the first missing id.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout room_activity.xml.
 */
public final class RoomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EnvoyToolbar toolbar;

  public RoomActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView roomList, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.roomList = roomList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root has no container layout
    // params and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand
    // afterwards, so a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.room_list;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // swipe_refresh and toolbar are id names also used by other bindings in this package. The
      // lookup is scoped to this rootView's views, so those layouts do not interfere.
      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RoomActivityBinding((ConstraintLayout) rootView, roomList, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
