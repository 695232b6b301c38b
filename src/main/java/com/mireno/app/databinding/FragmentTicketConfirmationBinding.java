/*
 * Turns the fragment_ticket_confirmation layout into an object with typed fields for two buttons
 * and a title. inflate builds the tree and hands its root to bind, which finds the three views by
 * id in order and throws at the first missing one; the root must be a FrameLayout.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;

/**
 * View binding for layout fragment_ticket_confirmation.xml.
 */
public final class FragmentTicketConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final MaterialButton reportAnotherIssueButton;

  @NonNull
  public final TextView ticketConfirmationTitle;

  public FragmentTicketConfirmationBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton doneButton, @NonNull MaterialButton reportAnotherIssueButton, @NonNull TextView ticketConfirmationTitle) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.reportAnotherIssueButton = reportAnotherIssueButton;
    this.ticketConfirmationTitle = ticketConfirmationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only through addView, and only when attachToParent is true; parent must
    // then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ticket_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id holding that view's id, which the code below reports; the
    // three lookups run in field order.
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.report_another_issue_button;
      MaterialButton reportAnotherIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportAnotherIssueButton == null) {
        break missingId;
      }

      id = R.id.ticket_confirmation_title;
      TextView ticketConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketConfirmationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentTicketConfirmationBinding((FrameLayout) rootView, doneButton, reportAnotherIssueButton, ticketConfirmationTitle);
    }
    // The numeric id becomes its full resource name, such as one ending in
    // id/ticket_confirmation_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
