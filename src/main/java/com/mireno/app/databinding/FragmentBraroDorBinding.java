/*
 * Holds the five required child views of an invite confirmation screen rooted in a ScrollView: a
 * title, two status texts, and confirm and schedule buttons. inflate builds the layout and passes
 * its root to bind. bind resolves each child by id in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;

/**
 * View binding for layout fragment_invite_confirmation.xml.
 */
public final class FragmentBraroDorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton inviteConfirmationButtonConfirm;

  @NonNull
  public final TextView inviteConfirmationTextTitle;

  @NonNull
  public final TextView inviteConfirmationTextSuccessfully;

  @NonNull
  public final TextView inviteConfirmationTextCountDetail;

  @NonNull
  public final MaterialButton inviteConfirmationButtonSchedule;

  /**
   * Plain assignment with no checks; callers that skip bind must pass the views in this positional
   * order, and the two buttons share a type, so swapping them still compiles.
   */
  public FragmentBraroDorBinding(@NonNull ScrollView rootView, @NonNull MaterialButton inviteConfirmationButtonConfirm, @NonNull TextView inviteConfirmationTextTitle, @NonNull TextView inviteConfirmationTextSuccessfully, @NonNull TextView inviteConfirmationTextCountDetail, @NonNull MaterialButton inviteConfirmationButtonSchedule) {
    this.rootView = rootView;
    this.inviteConfirmationButtonConfirm = inviteConfirmationButtonConfirm;
    this.inviteConfirmationTextTitle = inviteConfirmationTextTitle;
    this.inviteConfirmationTextSuccessfully = inviteConfirmationTextSuccessfully;
    this.inviteConfirmationTextCountDetail = inviteConfirmationTextCountDetail;
    this.inviteConfirmationButtonSchedule = inviteConfirmationButtonSchedule;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBraroDorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBraroDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false here the inflater returns the inflated ScrollView itself, which bind casts.
    // Attaching is done afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBraroDorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id gets reported: the confirm button is checked first, so a
    // layout missing both the confirm and schedule buttons reports
    // invite_confirmation_button_confirm.
    missingId: {
      id = R.id.invite_confirmation_button_confirm;
      MaterialButton inviteConfirmationButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirmationButtonConfirm == null) {
        break missingId;
      }

      id = R.id.invite_confirmation_text_title;
      TextView inviteConfirmationTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirmationTextTitle == null) {
        break missingId;
      }

      id = R.id.invite_confirmation_text_successfully;
      TextView inviteConfirmationTextSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirmationTextSuccessfully == null) {
        break missingId;
      }

      id = R.id.invite_confirmation_text_countDetail;
      TextView inviteConfirmationTextCountDetail = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirmationTextCountDetail == null) {
        break missingId;
      }

      id = R.id.invite_confirmation_button_schedule;
      MaterialButton inviteConfirmationButtonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirmationButtonSchedule == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new FragmentBraroDorBinding((ScrollView) rootView, inviteConfirmationButtonConfirm, inviteConfirmationTextTitle, inviteConfirmationTextSuccessfully, inviteConfirmationTextCountDetail, inviteConfirmationButtonSchedule);
    }
    // getResourceName returns the package:type/entry form, so a missing title yields a message
    // ending in ":id/invite_confirmation_text_title"; an id unknown to these resources would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
