/*
 * Holds typed references to the eight TextView rows of the action_menu layout, under a
 * LinearLayout root, so callers reach each row through a field instead of by id. inflate creates
 * the layout and passes its root to bind. bind looks up each row by id in a fixed order and builds
 * the object only when all eight are found. The first id that cannot be found ends bind with a
 * NullPointerException naming that id's resource, and no binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout action_menu.xml.
 */
public final class ActionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationsAction;

  @NonNull
  public final TextView qrCodeAction;

  @NonNull
  public final TextView vfdAction;

  @NonNull
  public final TextView pilotAction;

  @NonNull
  public final TextView inviteFriendsAction;

  @NonNull
  public final TextView searchWaybillAction;

  @NonNull
  public final TextView addDeliveryButton;

  @NonNull
  public final TextView clearSearchHistoryAction;

  /**
   * Stores the views as given without checking them; bind is the path that takes all of them from
   * one inflated root.
   */
  public ActionMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView notificationsAction, @NonNull TextView qrCodeAction, @NonNull TextView vfdAction, @NonNull TextView pilotAction, @NonNull TextView inviteFriendsAction, @NonNull TextView searchWaybillAction, @NonNull TextView addDeliveryButton, @NonNull TextView clearSearchHistoryAction) {
    this.rootView = rootView;
    this.notificationsAction = notificationsAction;
    this.qrCodeAction = qrCodeAction;
    this.vfdAction = vfdAction;
    this.pilotAction = pilotAction;
    this.inviteFriendsAction = inviteFriendsAction;
    this.searchWaybillAction = searchWaybillAction;
    this.addDeliveryButton = addDeliveryButton;
    this.clearSearchHistoryAction = clearSearchHistoryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own attributes produce no LayoutParams, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. The step below does any adding, so the returned view is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.action_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing row throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActionMenuBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so each failure message can name it through
    // getResourceName.
    int id;
    id = R.id.notifications_action;
    TextView notificationsAction = ViewBindings.findChildViewById(rootView, id);
    if (notificationsAction == null) {
      // Stops at the first missing row, and later rows are never looked up. For example, a missing
      // qr_code_action throws before vfd_action is searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.qr_code_action;
    TextView qrCodeAction = ViewBindings.findChildViewById(rootView, id);
    if (qrCodeAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.vfd_action;
    TextView vfdAction = ViewBindings.findChildViewById(rootView, id);
    if (vfdAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.pilot_action;
    TextView pilotAction = ViewBindings.findChildViewById(rootView, id);
    if (pilotAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.invite_friends_action;
    TextView inviteFriendsAction = ViewBindings.findChildViewById(rootView, id);
    if (inviteFriendsAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.search_waybill_action;
    TextView searchWaybillAction = ViewBindings.findChildViewById(rootView, id);
    if (searchWaybillAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.add_delivery_button;
    TextView addDeliveryButton = ViewBindings.findChildViewById(rootView, id);
    if (addDeliveryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.clear_search_history_action;
    TextView clearSearchHistoryAction = ViewBindings.findChildViewById(rootView, id);
    if (clearSearchHistoryAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout's root to be a LinearLayout; any other root type fails here
    // with a ClassCastException.
    return new ActionMenuBinding((LinearLayout) rootView, notificationsAction, qrCodeAction, vfdAction, pilotAction, inviteFriendsAction, searchWaybillAction, addDeliveryButton, clearSearchHistoryAction);
  }
}
