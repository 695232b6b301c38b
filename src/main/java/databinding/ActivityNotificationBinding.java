/*
 * Binds activity_notification, a ConstraintLayout root holding a RecyclerView list, an
 * EnvoyToolbar and an EnvoyProgressBar. inflate creates the tree and calls bind, which looks up
 * the three views in a fixed order and builds the binding only when all are present. The first
 * view not found stops the lookups, and its resource name goes into the NullPointerException.
 */
package databinding;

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
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout activity_notification.xml.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final EnvoyProgressBar progressBar;

  public ActivityNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull EnvoyToolbar toolbar, @NonNull EnvoyProgressBar progressBar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching. The addView that follows runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run list, toolbar, then progress bar. If both the list and the toolbar were absent,
    // only the list's id would be reported, since the first failure breaks out.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view's id is progress_bar, while the binding exposes it as progressBar.
      id = R.id.progress_bar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, list, toolbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
