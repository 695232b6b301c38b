/*
 * Gathers the child views of a visitor detail screen under a ConstraintLayout root, in two groups.
 * Thirteen views are required: bind finds each by id, throws on the first absent one, and passes
 * the rest to the constructor. Thirteen more are fetched by the constructor itself with
 * findViewById on the root, so bind never checks them, and their ids play no part in whether
 * binding succeeds. Every field is final, so both groups are fixed once the binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_visitor_detail.xml.
 */
public final class FragmentBraroLixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView detailMapView;

  @NonNull
  public final ItemLineTextView itemEmail;

  @NonNull
  public final ItemLineTextView itemEmployeeHosting;

  @NonNull
  public final EnvoyButton itemMainActionButton;

  @NonNull
  public final ItemLineTextView itemPhone;

  @NonNull
  public final ItemLineTextView itemPlace;

  @NonNull
  public final LinearLayout itemPreregistrationContainer;

  @NonNull
  public final ItemLineTextView itemPreregistrationDetails;

  @NonNull
  public final ImageView itemPreregistrationIcon;

  @NonNull
  public final ItemLineTextView itemLineTextView6;

  @NonNull
  public final ItemLineTextView itemReservationId;

  @NonNull
  public final EnvoyProgressBar itemSecondaryLoadingSpinner;

  @NonNull
  public final TextView textView3;

  // The views BraroLixFragment binds (its version of the detail), looked up by id in the constructor.
  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final EnvoyButton btnAction;

  @NonNull
  public final TextView tvBraroLixTitle;

  @NonNull
  public final MapView mapLocation;

  @NonNull
  public final ItemLineTextView itlvVisitorContactId;

  @NonNull
  public final ItemLineTextView itlvVisitorEmail;

  @NonNull
  public final ItemLineTextView itlvHostName;

  @NonNull
  public final ItemLineTextView itlvVisitorLocation;

  @NonNull
  public final ItemLineTextView itlvAgreementPage;

  @NonNull
  public final ItemLineTextView itlvVisitorDate;

  @NonNull
  public final ItemLineTextView itlvExpectedDeparture;

  @NonNull
  public final LinearLayout llEnvoyPasses;


  /**
   * Takes only the thirteen required views. The root argument also serves as the search root for
   * the second group below, so a root from a different tree than the other arguments would mix
   * views from two trees in one binding.
   */
  public FragmentBraroLixBinding(@NonNull ConstraintLayout rootView, @NonNull MapView detailMapView, @NonNull ItemLineTextView itemEmail, @NonNull ItemLineTextView itemEmployeeHosting, @NonNull EnvoyButton itemMainActionButton, @NonNull ItemLineTextView itemPhone, @NonNull ItemLineTextView itemPlace, @NonNull LinearLayout itemPreregistrationContainer, @NonNull ItemLineTextView itemPreregistrationDetails, @NonNull ImageView itemPreregistrationIcon, @NonNull ItemLineTextView itemLineTextView6, @NonNull ItemLineTextView itemReservationId, @NonNull EnvoyProgressBar itemSecondaryLoadingSpinner, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.detailMapView = detailMapView;
    this.itemEmail = itemEmail;
    this.itemEmployeeHosting = itemEmployeeHosting;
    this.itemMainActionButton = itemMainActionButton;
    this.itemPhone = itemPhone;
    this.itemPlace = itemPlace;
    this.itemPreregistrationContainer = itemPreregistrationContainer;
    this.itemPreregistrationDetails = itemPreregistrationDetails;
    this.itemPreregistrationIcon = itemPreregistrationIcon;
    this.itemLineTextView6 = itemLineTextView6;
    this.itemReservationId = itemReservationId;
    this.itemSecondaryLoadingSpinner = itemSecondaryLoadingSpinner;
    this.textView3 = textView3;
    // These lookups run on every construction, including direct constructor calls that bypass
    // bind. bind checks none of their ids, and each field is whatever findViewById returns for
    // that id under this root.
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.btnAction = rootView.findViewById(R.id.btn_action);
    // The same root is searched for tv_brarolix_title and all the following ids, so adding another
    // field of this group only needs a new id in the layout and a line here. It needs no change to
    // bind.
    this.tvBraroLixTitle = rootView.findViewById(R.id.tv_brarolix_title);
    this.mapLocation = rootView.findViewById(R.id.map_location);
    this.itlvVisitorContactId = rootView.findViewById(R.id.itlv_visitor_contact_id);
    this.itlvVisitorEmail = rootView.findViewById(R.id.itlv_visitor_email);
    this.itlvHostName = rootView.findViewById(R.id.itlv_host_name);
    this.itlvVisitorLocation = rootView.findViewById(R.id.itlv_visitor_location);
    this.itlvAgreementPage = rootView.findViewById(R.id.itlv_agreement_page);
    this.itlvVisitorDate = rootView.findViewById(R.id.itlv_visitor_date);
    this.itlvExpectedDeparture = rootView.findViewById(R.id.itlv_expected_departure);
    this.llEnvoyPasses = rootView.findViewById(R.id.ll_envoy_passes);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBraroLixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBraroLixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the ConstraintLayout root itself, which bind needs both for
    // the cast and for the constructor's extra lookups. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_visitor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBraroLixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the thirteen required ids are checked, in declaration order. For example, if
    // detail_map_view through item_place are found but item_preregistration_container is not, id
    // is left on that container and the remaining six required ids are never searched.
    missingId: {
      id = R.id.detail_map_view;
      MapView detailMapView = ViewBindings.findChildViewById(rootView, id);
      if (detailMapView == null) {
        break missingId;
      }

      id = R.id.item_email;
      ItemLineTextView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_employee_hosting;
      ItemLineTextView itemEmployeeHosting = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeHosting == null) {
        break missingId;
      }

      id = R.id.item_main_action_button;
      EnvoyButton itemMainActionButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMainActionButton == null) {
        break missingId;
      }

      id = R.id.item_phone;
      ItemLineTextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_place;
      ItemLineTextView itemPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemPlace == null) {
        break missingId;
      }

      id = R.id.item_preregistration_container;
      LinearLayout itemPreregistrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPreregistrationContainer == null) {
        break missingId;
      }

      id = R.id.item_preregistration_details;
      ItemLineTextView itemPreregistrationDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemPreregistrationDetails == null) {
        break missingId;
      }

      id = R.id.item_preregistration_icon;
      ImageView itemPreregistrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPreregistrationIcon == null) {
        break missingId;
      }

      // The id item_line_text_view6 is required like the others. A layout without it fails the
      // whole bind, even though the views after it may exist.
      id = R.id.item_line_text_view6;
      ItemLineTextView itemLineTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTextView6 == null) {
        break missingId;
      }

      id = R.id.item_reservation_id;
      ItemLineTextView itemReservationId = ViewBindings.findChildViewById(rootView, id);
      if (itemReservationId == null) {
        break missingId;
      }

      id = R.id.item_secondary_loading_spinner;
      EnvoyProgressBar itemSecondaryLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-ConstraintLayout root. The constructor then
      // searches this same root for the thirteen extra views.
      return new FragmentBraroLixBinding((ConstraintLayout) rootView, detailMapView, itemEmail, itemEmployeeHosting, itemMainActionButton, itemPhone, itemPlace, itemPreregistrationContainer, itemPreregistrationDetails, itemPreregistrationIcon, itemLineTextView6, itemReservationId, itemSecondaryLoadingSpinner, textView3);
    }
    // Only ids from the required group can reach this point, because the extra group is never
    // tested before construction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
