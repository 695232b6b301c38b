/*
 * Wraps an already inflated Toolbar and exposes four of its child views: an action icon, a
 * location logo, a location name text and a quick action icon. There is no inflate method, so the
 * binding is obtained only by passing an existing Toolbar to bind. bind looks the children up by
 * id in a fixed order and throws, naming the first absent one.
 */
package com.mireno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for the home screen's toolbar (inside layout fragment_home.xml): location logo and
 * name, the quick action icon and the action icon.
 */
public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView locationLogo;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView quickActionIcon;

  public HomeToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView actionIcon, @NonNull ImageView locationLogo,
      @NonNull TextView locationName, @NonNull ImageView quickActionIcon) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.locationLogo = locationLogo;
    this.locationName = locationName;
    this.quickActionIcon = quickActionIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Takes a Toolbar rather than a View, so no cast is needed and rootView goes to the constructor
   * as is. All four ids must be found under that toolbar.
   */
  @NonNull
  public static HomeToolbarBinding bind(@NonNull Toolbar rootView) {
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.location_logo;
      ImageView locationLogo = ViewBindings.findChildViewById(rootView, id);
      if (locationLogo == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.quick_action_icon;
      ImageView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      return new HomeToolbarBinding(rootView, actionIcon, locationLogo, locationName, quickActionIcon);
    }
    // Reached only via break, so id names the lookup that failed. For example, a toolbar that has
    // action_icon and location_logo but lacks location_name yields a message naming location_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
