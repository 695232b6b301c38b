/*
 * Holds the views of the component_reservation layout under a FrameLayout root. These are three
 * EnvoyButton actions, an overflow ImageView, a ConstraintLayout for reservation details and a
 * ComposeView. inflate creates the tree and calls bind, which checks the root for null and looks
 * up all six children by id in a fixed order. bind then either constructs the binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.ImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout component_reservation.xml.
 */
public final class ComponentReservationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EnvoyButton bookDeskButton;

  @NonNull
  public final ImageView overflowMenuButton;

  @NonNull
  public final EnvoyButton primaryActionButton;

  /**
   * A ComposeView hosts Compose content inside this view layout. The binding only holds it and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView reservationCompose;

  @NonNull
  public final ConstraintLayout reservationDetailsLayout;

  @NonNull
  public final EnvoyButton unscheduleButton;

  public ComponentReservationBinding(@NonNull FrameLayout rootView, @NonNull EnvoyButton bookDeskButton, @NonNull ImageView overflowMenuButton, @NonNull EnvoyButton primaryActionButton, @NonNull ComposeView reservationCompose, @NonNull ConstraintLayout reservationDetailsLayout, @NonNull EnvoyButton unscheduleButton) {
    this.rootView = rootView;
    this.bookDeskButton = bookDeskButton;
    this.overflowMenuButton = overflowMenuButton;
    this.primaryActionButton = primaryActionButton;
    this.reservationCompose = reservationCompose;
    this.reservationDetailsLayout = reservationDetailsLayout;
    this.unscheduleButton = unscheduleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params to the new root without receiving it. addView then attaches
    // the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.component_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentReservationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // The search order is book_desk_button, overflow_menu_button, primary_action_button,
    // reservation_compose, reservation_details_layout, unschedule_button. For example, a layout
    // lacking both the overflow and unschedule buttons reports overflow_menu_button, the earlier
    // of the two.
    missingId: {
      id = R.id.book_desk_button;
      EnvoyButton bookDeskButton = ViewBindings.findChildViewById(rootView, id);
      if (bookDeskButton == null) {
        break missingId;
      }

      id = R.id.overflow_menu_button;
      ImageView overflowMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuButton == null) {
        break missingId;
      }

      id = R.id.primary_action_button;
      EnvoyButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.reservation_compose;
      ComposeView reservationCompose = ViewBindings.findChildViewById(rootView, id);
      if (reservationCompose == null) {
        break missingId;
      }

      id = R.id.reservation_details_layout;
      ConstraintLayout reservationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.unschedule_button;
      EnvoyButton unscheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (unscheduleButton == null) {
        break missingId;
      }

      // This is reached only when all six lookups found a view, so every field of the new binding
      // is non-null. A root that is not a FrameLayout fails at this cast instead.
      return new ComponentReservationBinding((FrameLayout) rootView, bookDeskButton, overflowMenuButton, primaryActionButton, reservationCompose, reservationDetailsLayout, unscheduleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
