/*
 * Wraps the fragment_map layout in a typed binding. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind looks up four required children in a fixed order and
 * either builds the binding from them or throws, naming the first one that is missing. The root is
 * cast to CoordinatorLayout, and every field is set once in the constructor and never reassigned.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.map.view.MapView;
import com.otaliastudios.zoom.ZoomLayout;

/**
 * View binding for layout fragment_map.xml.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  /**
   * Holds the child with ID systemMapView; the field name does not follow the ID.
   */
  @NonNull
  public final MapView view;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Stores the views it is given, with no lookup or null check here, so a caller other than bind
   * must pass the right views in the right order.
   */
  public FragmentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull EnvoyProgressBar progressBar, @NonNull LinearLayout progressBarContainer, @NonNull MapView view, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.view = view;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers get the
    // concrete root type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; the parent
    // only supplies layout params. Attaching is done by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id on the first view that
    // was not found. For example, if progressBar is found but progressBarContainer is not, id
    // holds R.id.progressBarContainer, the systemMapView and zoomLayout lookups are skipped, and
    // the message names progressBarContainer.
    missingId: {
      id = R.id.progressBar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.systemMapView;
      MapView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is some other type.
      return new FragmentMapBinding((CoordinatorLayout) rootView, progressBar, progressBarContainer, view, zoomLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
