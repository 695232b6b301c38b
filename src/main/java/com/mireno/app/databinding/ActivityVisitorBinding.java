/*
 * Binds the activity_visitor layout: a Toolbar plus two included sub-layouts. The sub-layouts' own
 * bindings, CardLayoutBinding and HeaderTitleBinding, are built from the included roots and kept
 * as fields. bind finds each of the three by id, throwing a NullPointerException that names the
 * first one absent. It hands the included roots to the nested bind methods before constructing
 * this binding.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CardLayoutBinding;
import com.mireno.app.R;

/**
 * View binding for layout activity_visitor.xml.
 */
public final class ActivityVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a nested binding, not a view. Its root is the view with id card_layout, and its inner
   * views are reached through it.
   */
  @NonNull
  public final CardLayoutBinding cardLayout;

  @NonNull
  public final HeaderTitleBinding header;

  public ActivityVisitorBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull CardLayoutBinding cardLayout, @NonNull HeaderTitleBinding header) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cardLayout = cardLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.card_layout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // The included root is looked up only as a View and passed to CardLayoutBinding.bind, which
      // does its own lookups. That call runs before the header is searched.
      CardLayoutBinding binding_cardLayout = CardLayoutBinding.bind(cardLayout);

      id = R.id.header;
      // The view is held in header_ because the name header is taken by the nested binding built
      // from it just below.
      View header_ = ViewBindings.findChildViewById(rootView, id);
      if (header_ == null) {
        break missingId;
      }
      HeaderTitleBinding header = HeaderTitleBinding.bind(header_);

      return new ActivityVisitorBinding((ConstraintLayout) rootView, toolbar, binding_cardLayout, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
