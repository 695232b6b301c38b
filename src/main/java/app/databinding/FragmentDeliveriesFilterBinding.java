/*
 * Binds the deliveries filter screen: filter rows for sorting all, pending and picked-up
 * deliveries and for signature and pending exemptions, plus a divider and an exemptions heading.
 * bind looks up all seven children in a fixed order and stops at the first one missing. It then
 * throws a NullPointerException that carries that view's resource name. Each binding also carries
 * a variant number, and bind always sets it to 1.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.FilterRowView;

/**
 * View binding for layout fragment_deliveries_filter.xml.
 */
public final class FragmentDeliveriesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FilterRowView is a custom row type. Each of the five filter rows is resolved under its own id.
   */
  @NonNull
  public final FilterRowView pendingExemptions;

  @NonNull
  public final FilterRowView sortAll;

  /**
   * Typed as a plain View, as is exemptionsHeading, so neither needs a specific widget class in
   * the layout.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View exemptionsHeading;

  @NonNull
  public final FilterRowView signatureExemptions;

  @NonNull
  public final FilterRowView sortPending;

  @NonNull
  public final FilterRowView sortPickedUp;

  /** Which of the layouts sharing this binding it was created for. */
  public final int variant;

  /**
   * The variant is stored as given, with no range check. bind always passes 1, so any other value
   * can only come from calling this constructor directly.
   */
  public FragmentDeliveriesFilterBinding(@NonNull ConstraintLayout rootView, @NonNull FilterRowView pendingExemptions, @NonNull FilterRowView sortAll, @NonNull View dividerView, @NonNull View exemptionsHeading, @NonNull FilterRowView signatureExemptions, @NonNull FilterRowView sortPending, @NonNull FilterRowView sortPickedUp, int variant) {
    this.rootView = rootView;
    this.pendingExemptions = pendingExemptions;
    this.sortAll = sortAll;
    this.dividerView = dividerView;
    this.exemptionsHeading = exemptionsHeading;
    this.signatureExemptions = signatureExemptions;
    this.sortPending = sortPending;
    this.sortPickedUp = sortPickedUp;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveriesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the screen's own root. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_deliveries_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveriesFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups follow field order, starting with pending_exemptions. If, say, both sort_all and
    // sort_picked_up are missing, only sort_all is reported, because the block exits at the first
    // miss.
    missingId: {
      id = R.id.pending_exemptions;
      FilterRowView pendingExemptions = ViewBindings.findChildViewById(rootView, id);
      if (pendingExemptions == null) {
        break missingId;
      }

      id = R.id.sort_all;
      FilterRowView sortAll = ViewBindings.findChildViewById(rootView, id);
      if (sortAll == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.exemptions_heading;
      View exemptionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (exemptionsHeading == null) {
        break missingId;
      }

      id = R.id.signature_exemptions;
      FilterRowView signatureExemptions = ViewBindings.findChildViewById(rootView, id);
      if (signatureExemptions == null) {
        break missingId;
      }

      id = R.id.sort_pending;
      FilterRowView sortPending = ViewBindings.findChildViewById(rootView, id);
      if (sortPending == null) {
        break missingId;
      }

      id = R.id.sort_picked_up;
      FilterRowView sortPickedUp = ViewBindings.findChildViewById(rootView, id);
      if (sortPickedUp == null) {
        break missingId;
      }

      // The trailing 1 is the variant that every binding made by bind carries. The cast to
      // ConstraintLayout runs only after all seven lookups pass.
      return new FragmentDeliveriesFilterBinding((ConstraintLayout) rootView, pendingExemptions, sortAll, dividerView, exemptionsHeading, signatureExemptions, sortPending, sortPickedUp, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
