/*
 * Binds the activity_host_notifications layout: a RecyclerView, an EnvoyProgressBar and an
 * EnvoyToolbar under a ConstraintLayout root. inflate hands the inflated root to bind. bind finds
 * the three views by id in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding;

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
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout activity_host_notifications.xml.
 */
public final class ActivityHostNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final EnvoyProgressBar progressBar7;

  @NonNull
  public final EnvoyToolbar toolbar8;

  public ActivityHostNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView2, @NonNull EnvoyProgressBar progressBar7, @NonNull EnvoyToolbar toolbar8) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
    this.progressBar7 = progressBar7;
    this.toolbar8 = toolbar8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_host_notifications, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block, skipping the return and leaving id set to the
    // missing view's id.
    missingId: {
      id = R.id.recycler_view_2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the EnvoyProgressBar type is checked at this assignment.
      // A view of another class under this id fails with a ClassCastException, not the
      // missing-view error.
      id = R.id.progress_bar_7;
      EnvoyProgressBar progressBar7 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar7 == null) {
        break missingId;
      }

      id = R.id.toolbar_8;
      EnvoyToolbar toolbar8 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar8 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityHostNotificationsBinding((ConstraintLayout) rootView, recyclerView2, progressBar7, toolbar8);
    }
    // For example, if toolbar_8 is missing, the two earlier views were found and the message names
    // toolbar_8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
