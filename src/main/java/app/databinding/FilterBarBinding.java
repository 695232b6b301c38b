package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mireno.app.ui.views.FloatingActionButtonWithLabel;
import com.mireno.app.ui.views.FloatingActionMenu;
import com.mireno.app.ui.views.OfficeFeatureWalkthroughCarousel;

/**
 * View binding for layout filter_bar.xml.
 */
public final class FilterBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout officeRoot;

  @NonNull
  public final Toolbar officeToolbar;

  @NonNull
  public final OfficeToolbarContentsBinding toolbarContents;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView greetingTextView;

  @NonNull
  public final View demoRibbon;

  @NonNull
  public final OfficeFeatureWalkthroughCarousel officeFeatureWalkthrough;

  @NonNull
  public final FloatingActionMenu officeTooltipOverlay;

  @NonNull
  public final FloatingActionButtonWithLabel officeTerms;

  @NonNull
  public final FloatingActionButtonWithLabel officeSupportContact;

  @NonNull
  public final FloatingActionButtonWithLabel officePrivacyPolicy;

  @NonNull
  public final FloatingActionButtonWithLabel officeCompliance;

  @NonNull
  public final FloatingActionButtonWithLabel officeContactUs;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  public FilterBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout officeRoot, @NonNull Toolbar officeToolbar, @NonNull OfficeToolbarContentsBinding toolbarContents, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView greetingTextView, @NonNull View demoRibbon, @NonNull OfficeFeatureWalkthroughCarousel officeFeatureWalkthrough, @NonNull FloatingActionMenu officeTooltipOverlay, @NonNull FloatingActionButtonWithLabel officeTerms, @NonNull FloatingActionButtonWithLabel officeSupportContact, @NonNull FloatingActionButtonWithLabel officePrivacyPolicy, @NonNull FloatingActionButtonWithLabel officeCompliance, @NonNull FloatingActionButtonWithLabel officeContactUs, @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.officeRoot = officeRoot;
    this.officeToolbar = officeToolbar;
    this.toolbarContents = toolbarContents;
    this.swipeRefresh = swipeRefresh;
    this.greetingTextView = greetingTextView;
    this.demoRibbon = demoRibbon;
    this.officeFeatureWalkthrough = officeFeatureWalkthrough;
    this.officeTooltipOverlay = officeTooltipOverlay;
    this.officeTerms = officeTerms;
    this.officeSupportContact = officeSupportContact;
    this.officePrivacyPolicy = officePrivacyPolicy;
    this.officeCompliance = officeCompliance;
    this.officeContactUs = officeContactUs;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      ConstraintLayout officeRoot = (ConstraintLayout) rootView;

      id = R.id.office_toolbar;
      Toolbar officeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (officeToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_contents;
      View toolbarContents_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContents_ == null) {
        break missingId;
      }
      OfficeToolbarContentsBinding toolbarContents = OfficeToolbarContentsBinding.bind(toolbarContents_);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.greeting_text_view;
      TextView greetingTextView = ViewBindings.findChildViewById(rootView, id);
      if (greetingTextView == null) {
        break missingId;
      }

      id = R.id.demo_ribbon;
      View demoRibbon = ViewBindings.findChildViewById(rootView, id);
      if (demoRibbon == null) {
        break missingId;
      }

      id = R.id.office_feature_walkthrough;
      OfficeFeatureWalkthroughCarousel officeFeatureWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (officeFeatureWalkthrough == null) {
        break missingId;
      }

      id = R.id.office_tooltip_overlay;
      FloatingActionMenu officeTooltipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (officeTooltipOverlay == null) {
        break missingId;
      }

      id = R.id.office_terms;
      FloatingActionButtonWithLabel officeTerms = ViewBindings.findChildViewById(rootView, id);
      if (officeTerms == null) {
        break missingId;
      }

      id = R.id.office_support_contact;
      FloatingActionButtonWithLabel officeSupportContact = ViewBindings.findChildViewById(rootView, id);
      if (officeSupportContact == null) {
        break missingId;
      }

      id = R.id.office_privacy_policy;
      FloatingActionButtonWithLabel officePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (officePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.office_compliance;
      FloatingActionButtonWithLabel officeCompliance = ViewBindings.findChildViewById(rootView, id);
      if (officeCompliance == null) {
        break missingId;
      }

      id = R.id.office_contact_us;
      FloatingActionButtonWithLabel officeContactUs = ViewBindings.findChildViewById(rootView, id);
      if (officeContactUs == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterBarBinding((ConstraintLayout) rootView, officeRoot, officeToolbar, toolbarContents, swipeRefresh, greetingTextView, demoRibbon, officeFeatureWalkthrough, officeTooltipOverlay, officeTerms, officeSupportContact, officePrivacyPolicy, officeCompliance, officeContactUs, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
