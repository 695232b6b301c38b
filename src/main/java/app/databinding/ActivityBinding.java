/*
 * Gives typed access to the activity_call layout: a ComposeView, two FrameLayouts and an inner
 * ConstraintLayout, under a ConstraintLayout root. inflate creates the layout and hands its root
 * to bind. bind finds the four views by id in order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout activity_call.xml.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView3;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ConstraintLayout container2;

  public ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView3, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull ConstraintLayout container2) {
    this.rootView = rootView;
    this.composeView3 = composeView3;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a view is missing.
    missingId: {
      id = R.id.compose_view_3;
      ComposeView composeView3 = ViewBindings.findChildViewById(rootView, id);
      if (composeView3 == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.container_2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityBinding((ConstraintLayout) rootView, composeView3, firstFrame, secondFrame, container2);
    }
    // id still holds the last id tried, which is the missing one. For example, if first_frame is
    // absent, the message names first_frame, and second_frame was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
