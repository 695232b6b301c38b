/*
 * Binds the activity_layout layout, which has no views with ids of its own, so the binding holds
 * only its root, typed as a plain View.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout activity_layout.xml.
 */
public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ActivityLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_layout, null, false));
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the layout's contents to parent itself, so parent, not an
    // inflated root, becomes the binding's root. A null parent throws before any inflating.
    inflater.inflate(R.layout.activity_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLayoutBinding(rootView);
  }
}
