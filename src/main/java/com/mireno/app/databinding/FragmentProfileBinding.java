/*
 * Binds the fragment_profile layout. bind resolves nine required children in a fixed order and
 * throws naming the first missing ID; the constructor then fills in the rest. appbar and viewpager
 * are second names for the appBar and menuOverflow views. Four header views are found by ID inside
 * the constructor, so bind does not check them. The root is cast to CoordinatorLayout.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.PopupView;

/**
 * View binding for layout fragment_profile.xml.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView badge;

  @NonNull
  public final PopupView customTabLayout;

  @NonNull
  public final LinearLayout mapLayout;

  /**
   * markerA is found under ID marker_a, while tabs below is found under ID markerA; these are two
   * distinct IDs.
   */
  @NonNull
  public final EnvoyProgressBar markerA;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView menuHost;

  /**
   * The ViewPager2 of the layout; viewpager below points to the same object.
   */
  @NonNull
  public final ViewPager2 menuOverflow;

  /** The app bar and pager under the names ProfileFragment reads. */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 viewpager;

  /** Avatar, toolbar title and user name of the profile header. */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView username;

  /** The header block that fades as the app bar collapses. */
  @NonNull
  public final View headerLayout;

  /**
   * Only the nine views that bind checked arrive as parameters; the six remaining fields are
   * copied from these or looked up below.
   */
  public FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView backButton, @NonNull TextView badge, @NonNull PopupView customTabLayout, @NonNull LinearLayout mapLayout, @NonNull EnvoyProgressBar markerA, @NonNull TabLayout tabs, @NonNull TextView menuHost, @NonNull ViewPager2 menuOverflow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.badge = badge;
    this.customTabLayout = customTabLayout;
    this.mapLayout = mapLayout;
    this.markerA = markerA;
    this.tabs = tabs;
    this.menuHost = menuHost;
    this.menuOverflow = menuOverflow;
    // appbar and viewpager get the same references as appBar and menuOverflow, so code using
    // either name works on one view.
    this.appbar = appBar;
    this.viewpager = menuOverflow;
    // These four are found under rootView here rather than in bind, so a layout without them does
    // not make bind throw a missing-view error.
    this.imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
    this.toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
    this.username = ViewBindings.findChildViewById(rootView, R.id.username);
    this.headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return type to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root and not the parent. The
    // addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress. If appBar through customTabLayout are
    // found but map_layout is not, id is still R.id.map_layout when the block exits, the remaining
    // four lookups are skipped, and the exception message carries that name.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.customTabLayout;
      PopupView customTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.marker_a;
      EnvoyProgressBar markerA = ViewBindings.findChildViewById(rootView, id);
      if (markerA == null) {
        break missingId;
      }

      id = R.id.markerA;
      // The TabLayout type is inferred from the variable, so a view of another class at this ID
      // throws ClassCastException rather than taking the missing-ID path.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.menu_host;
      TextView menuHost = ViewBindings.findChildViewById(rootView, id);
      if (menuHost == null) {
        break missingId;
      }

      id = R.id.menu_overflow;
      ViewPager2 menuOverflow = ViewBindings.findChildViewById(rootView, id);
      if (menuOverflow == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, backButton, badge, customTabLayout, mapLayout, markerA, tabs, menuHost, menuOverflow);
    }
    // getResourceName turns the numeric ID into its package:type/entry string, so the message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
