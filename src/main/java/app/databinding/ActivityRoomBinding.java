/*
 * Binds the activity_room layout: an EnvoyProgressBar, a TextView, the rooms RecyclerView, a
 * CustomSwipeRefreshLayout and an EnvoyToolbar under a ConstraintLayout root. inflate hands the
 * inflated root to bind. bind finds the five views by id in the order declared and builds nothing
 * until all five are found. The first missing id ends it with a NullPointerException naming that
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout activity_room.xml.
 */
public final class ActivityRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyProgressBar progressBar3;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final RecyclerView roomsList;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh3;

  @NonNull
  public final EnvoyToolbar toolbar11;

  public ActivityRoomBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyProgressBar progressBar3, @NonNull TextView emptyText2, @NonNull RecyclerView roomsList, @NonNull CustomSwipeRefreshLayout swipeRefresh3, @NonNull EnvoyToolbar toolbar11) {
    this.rootView = rootView;
    this.progressBar3 = progressBar3;
    this.emptyText2 = emptyText2;
    this.roomsList = roomsList;
    this.swipeRefresh3 = swipeRefresh3;
    this.toolbar11 = toolbar11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout params from the layout root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks out of the block, so the return runs only when all five
    // views were found.
    missingId: {
      id = R.id.progress_bar_3;
      EnvoyProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.empty_text_2;
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.rooms_list;
      RecyclerView roomsList = ViewBindings.findChildViewById(rootView, id);
      if (roomsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_3;
      // The type is checked at this assignment. A view of another class under swipe_refresh_3
      // fails with a ClassCastException rather than the missing-view error.
      CustomSwipeRefreshLayout swipeRefresh3 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh3 == null) {
        break missingId;
      }

      id = R.id.toolbar_11;
      EnvoyToolbar toolbar11 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar11 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityRoomBinding((ConstraintLayout) rootView, progressBar3, emptyText2, roomsList, swipeRefresh3, toolbar11);
    }
    // For example, with rooms_list missing, id is R.id.rooms_list here, and swipe_refresh_3 and
    // toolbar_11 were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
