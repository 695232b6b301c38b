/*
 * Binding for the activity_profile layout, exposing its FrameLayout root together with a back
 * button, an EnvoyToolbar, an app bar, a tab layout, a ViewPager2, a swipe-refresh layout and two
 * images. Both inflate overloads inflate without attaching, add the root to parent only when
 * asked, and call bind. bind searches the root for the eight children by ID in field order and
 * throws with the resource name of the first missing one, so a layout that lacks any of them
 * cannot produce a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyToolbar;
import android.widget.ImageView;

/**
 * View binding for layout activity_profile.xml.
 */
public final class ToolbarCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView closeButton;

  /**
   * Stores the views as given, with no checks; bind is the path that finds each of them in the
   * layout.
   */
  public ToolbarCloseBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton backButton, @NonNull EnvoyToolbar toolbar, @NonNull AppBarLayout appBar, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull ImageView actionImage, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.swipeRefresh = swipeRefresh;
    this.actionImage = actionImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the addView call below, so bind
    // always works on the inflated root itself.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCloseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so when break leaves the block it still names the
    // lookup that returned null. For example, with backButton present but the toolbar absent, the
    // message names toolbar and no later IDs are searched.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The view at swipeRefresh must be the app's CustomSwipeRefreshLayout for the generic
      // lookup's result to be assigned here; a view of another class fails with
      // ClassCastException.
      id = R.id.swipeRefresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout runs last, after all eight children were found.
      return new ToolbarCloseBinding((FrameLayout) rootView, backButton, toolbar, appBar, viewPager, tabLayout, swipeRefresh, actionImage, closeButton);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
