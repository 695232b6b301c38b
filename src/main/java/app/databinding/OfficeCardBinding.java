package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mireno.app.R;

/**
 * View binding of the office card's views in layout fragment_home.xml: the card pager, today's label, the
 * attendance card of another day, and the refresh, loading and empty views.
 */
public final class OfficeCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View emptyStateView;

  private OfficeCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.composeView = find(rootView, R.id.compose_view);
    this.dateText = find(rootView, R.id.date_text);
    this.viewPager = find(rootView, R.id.view_pager);
    this.swipeRefreshLayout = find(rootView, R.id.swipe_refresh_2);
    this.loadingView = find(rootView, R.id.loading_view);
    this.emptyStateView = find(rootView, R.id.empty_state_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeCardBinding bind(@NonNull View rootView) {
    return new OfficeCardBinding(rootView);
  }

  /** The child with [id]; a missing one throws, naming it. */
  @NonNull
  static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
