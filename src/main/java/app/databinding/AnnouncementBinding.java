package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mireno.app.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for layout announcement.xml.
 */
public final class AnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View announcementView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final View recyclerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchResultsView;

  @NonNull
  public final View searchViewContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View emptyStateView;

  public AnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull View announcementView, @NonNull ComposeView composeView, @NonNull TextView dateText, @NonNull View placeholderView, @NonNull View recyclerContainer, @NonNull RecyclerView recyclerView, @NonNull View searchResultsView, @NonNull View searchViewContainer, @NonNull ViewPager2 viewPager, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View loadingView, @NonNull View emptyStateView) {
    this.rootView = rootView;
    this.announcementView = announcementView;
    this.composeView = composeView;
    this.dateText = dateText;
    this.placeholderView = placeholderView;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.searchResultsView = searchResultsView;
    this.searchViewContainer = searchViewContainer;
    this.viewPager = viewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.loadingView = loadingView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.announcement_view;
      View announcementView = ViewBindings.findChildViewById(rootView, id);
      if (announcementView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      View searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      View searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      return new AnnouncementBinding((ConstraintLayout) rootView, announcementView, composeView, dateText, placeholderView, recyclerContainer, recyclerView, searchResultsView, searchViewContainer, viewPager, swipeRefreshLayout, loadingView, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
