/*
 * Binds the visitor filter layout's six FilterRowView rows to typed fields under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up the
 * rows in field order and throws NullPointerException naming the first missing ID. Because every
 * field has the same type, argument order is the only thing tying each field to its ID.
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
 * View binding for layout visitor_filter.xml.
 */
public final class VisitorFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterRowView all;

  @NonNull
  public final FilterRowView expected;

  @NonNull
  public final FilterRowView signedIn;

  @NonNull
  public final FilterRowView signedOut;

  @NonNull
  public final FilterRowView allVisitors;

  @NonNull
  public final FilterRowView myVisitors;

  /**
   * All six row parameters are FilterRowView, so a swapped argument compiles but attaches a field
   * to the wrong row. This order must match bind's call.
   */
  public VisitorFilterBinding(@NonNull ConstraintLayout rootView, @NonNull FilterRowView all, @NonNull FilterRowView expected, @NonNull FilterRowView signedIn, @NonNull FilterRowView signedOut, @NonNull FilterRowView allVisitors, @NonNull FilterRowView myVisitors) {
    this.rootView = rootView;
    this.all = all;
    this.expected = expected;
    this.signedIn = signedIn;
    this.signedOut = signedOut;
    this.allVisitors = allVisitors;
    this.myVisitors = myVisitors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated ConstraintLayout rather than parent, since attachToRoot is false.
    View root = inflater.inflate(R.layout.visitor_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id on the first ID not found. For example, with signed_in missing, the
    // message names signed_in, and all_visitors and my_visitors are never checked.
    missingId: {
      id = R.id.all;
      FilterRowView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.expected;
      FilterRowView expected = ViewBindings.findChildViewById(rootView, id);
      if (expected == null) {
        break missingId;
      }

      id = R.id.signed_in;
      FilterRowView signedIn = ViewBindings.findChildViewById(rootView, id);
      if (signedIn == null) {
        break missingId;
      }

      id = R.id.signed_out;
      FilterRowView signedOut = ViewBindings.findChildViewById(rootView, id);
      if (signedOut == null) {
        break missingId;
      }

      id = R.id.all_visitors;
      FilterRowView allVisitors = ViewBindings.findChildViewById(rootView, id);
      if (allVisitors == null) {
        break missingId;
      }

      id = R.id.my_visitors;
      FilterRowView myVisitors = ViewBindings.findChildViewById(rootView, id);
      if (myVisitors == null) {
        break missingId;
      }

      // The argument order matches both the constructor and the lookup order: all, expected,
      // signedIn, signedOut, allVisitors, myVisitors.
      return new VisitorFilterBinding((ConstraintLayout) rootView, all, expected, signedIn, signedOut, allVisitors, myVisitors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
