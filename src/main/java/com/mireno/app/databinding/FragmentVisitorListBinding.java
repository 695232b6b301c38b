/*
 * Gives typed access to the views of the fragment_visitor_list layout. inflate builds the tree and
 * passes it to bind, which requires the progress bar, reinvite popup, swipe refresh layout,
 * recycler view and title, and throws for the first one absent. The constructor stores those five
 * and also looks up the empty-state container on the root itself, so that container is not among
 * the views bind checks.
 */
package com.mireno.app.databinding;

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
import com.mireno.app.ui.views.CancellablePopupView;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_visitor_list.xml.
 */
public final class FragmentVisitorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyProgressBar progress;

  @NonNull
  public final CancellablePopupView reinvitePopup;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView visitorRecyclerView;

  @NonNull
  public final TextView visitorListTitle;

  /** The view shown instead of the list when there are no visitors. */
  @NonNull
  public final View emptyContainer;

  public FragmentVisitorListBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyProgressBar progress, @NonNull CancellablePopupView reinvitePopup, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView visitorRecyclerView, @NonNull TextView visitorListTitle) {
    this.rootView = rootView;
    this.progress = progress;
    this.reinvitePopup = reinvitePopup;
    this.swipeRefresh = swipeRefresh;
    this.visitorRecyclerView = visitorRecyclerView;
    this.visitorListTitle = visitorListTitle;
    // This uses the root's own findViewById rather than ViewBindings. It runs on every
    // construction, whether through bind or a direct constructor call, and bind checks no
    // empty_container id first.
    this.emptyContainer = rootView.findViewById(R.id.empty_container);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that container
    // without attaching it. Attaching is done afterwards only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order progress, reinvite_popup, swipe_refresh, visitorRecyclerView,
    // visitor_list_title. When several are absent, the message names the earliest in that order.
    missingId: {
      id = R.id.progress;
      EnvoyProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reinvite_popup;
      CancellablePopupView reinvitePopup = ViewBindings.findChildViewById(rootView, id);
      if (reinvitePopup == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.visitorRecyclerView;
      RecyclerView visitorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (visitorRecyclerView == null) {
        break missingId;
      }

      id = R.id.visitor_list_title;
      TextView visitorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorListTitle == null) {
        break missingId;
      }

      return new FragmentVisitorListBinding((ConstraintLayout) rootView, progress, reinvitePopup, swipeRefresh, visitorRecyclerView, visitorListTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing progress view yields a message ending in com.mireno.app:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
