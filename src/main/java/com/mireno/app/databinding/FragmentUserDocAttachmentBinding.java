/*
 * Turns the fragment_user_doc_attachment layout into an object with typed fields for a toolbar, an
 * info text and three buttons under a ConstraintLayout root. bind finds five views by id in a
 * fixed order, throws at the first missing one, and otherwise calls the constructor, which also
 * copies each button into a second field so the same object is reachable under two names.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout fragment_user_doc_attachment.xml.
 */
public final class FragmentUserDocAttachmentBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the root to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextView docInfo;

  @NonNull
  public final MaterialButton rescanBtn;

  @NonNull
  public final EnvoyToolbar toolbar;

  /** The buttons under the attachment screen's names: take a photo (rescanBtn), pick an existing one (btnSave), skip (btnCancel). */
  @NonNull
  public final MaterialButton takePhoto;

  @NonNull
  public final MaterialButton selectExisting;

  @NonNull
  public final MaterialButton skip;

  /**
   * Takes five views; the three alias fields are filled from these parameters, not passed in, so
   * they cannot point at different objects than the buttons they copy.
   */
  public FragmentUserDocAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave, @NonNull TextView docInfo, @NonNull MaterialButton rescanBtn, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.docInfo = docInfo;
    this.rescanBtn = rescanBtn;
    this.toolbar = toolbar;
    // Because the alias is the same object, setting a click listener through takePhoto replaces
    // one set through rescanBtn.
    this.takePhoto = rescanBtn;
    this.selectExisting = btnSave;
    this.skip = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDocAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDocAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent serves only for the root's layout params; addView attaches it when attachToParent is
    // true, and throws NullPointerException then if parent is null.
    View root = inflater.inflate(R.layout.fragment_user_doc_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDocAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first; a null result breaks out with id naming the missing view
    // for the message below.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.doc_info;
      TextView docInfo = ViewBindings.findChildViewById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }

      id = R.id.rescanBtn;
      MaterialButton rescanBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescanBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentUserDocAttachmentBinding((ConstraintLayout) rootView, btnCancel, btnSave, docInfo, rescanBtn, toolbar);
    }
    // getResourceName gives the full name of the first missing id, such as one ending in
    // id/rescanBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
