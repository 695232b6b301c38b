/*
 * Binds the activity_deliveries layout: a FragmentContainerView, a toolbar, a header view and two
 * nested bindings, under a ConstraintLayout root. bind searches each id in order and wraps the
 * filter_bar and app_bar views in FilterBarBinding and AppTitleBarBinding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout activity_deliveries.xml.
 */
public final class ActivityDeliveriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView deliveryNavHost;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View header;

  @NonNull
  public final FilterBarBinding filterBar;

  @NonNull
  public final AppTitleBarBinding appBar;

  public ActivityDeliveriesBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView deliveryNavHost, @NonNull Toolbar toolbar, @NonNull View header, @NonNull FilterBarBinding filterBar, @NonNull AppTitleBarBinding appBar) {
    this.rootView = rootView;
    this.deliveryNavHost = deliveryNavHost;
    this.toolbar = toolbar;
    this.header = header;
    this.filterBar = filterBar;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deliveries, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order; the first id not found is the one reported, and later ones are
      // skipped.
      id = R.id.deliveryNavHost;
      FragmentContainerView deliveryNavHost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNavHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      // The trailing underscore keeps the raw view apart from the filterBar binding built from it
      // below.
      View filterBar_ = ViewBindings.findChildViewById(rootView, id);
      if (filterBar_ == null) {
        break missingId;
      }
      // FilterBarBinding.bind runs before app_bar is looked up, so a missing app_bar throws after
      // this nested binding was already built.
      FilterBarBinding filterBar = FilterBarBinding.bind(filterBar_);

      id = R.id.app_bar;
      View appBar_ = ViewBindings.findChildViewById(rootView, id);
      if (appBar_ == null) {
        break missingId;
      }
      AppTitleBarBinding appBar = AppTitleBarBinding.bind(appBar_);

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityDeliveriesBinding((ConstraintLayout) rootView, deliveryNavHost, toolbar, header, filterBar, appBar);
    }
    // For example, with header missing, id is R.id.header here, so the message names header, and
    // filter_bar was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
