/*
 * Holds the two views of the activity_schedule layout, a FragmentContainerView and an
 * EnvoyToolbar, under a ConstraintLayout root. inflate creates the tree, and bind looks up both
 * children by id, throwing a NullPointerException that names the first missing one. The
 * constructor only stores what it is given.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout activity_schedule.xml.
 */
public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires this view, so a layout without the navigationFragment id cannot be bound at all.
   */
  @NonNull
  public final FragmentContainerView navigationFragment;

  @NonNull
  public final EnvoyToolbar toolbar;

  public ActivityScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navigationFragment, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.navigationFragment = navigationFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // navigationFragment is looked up before toolbar, so if both are absent the message names
    // navigationFragment. When the block is left early, id holds the view that was being searched.
    missingId: {
      id = R.id.navigationFragment;
      FragmentContainerView navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScheduleBinding((ConstraintLayout) rootView, navigationFragment, toolbar);
    }
    // The id is turned into its full resource name, so the exception message names the absent view
    // as it is named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
