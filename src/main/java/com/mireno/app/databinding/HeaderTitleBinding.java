package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View binding for layout header_title.xml.
 */
public final class HeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout officeRoot;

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
  public final TextView titleText;

  public HeaderTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout officeRoot, @NonNull Toolbar officeToolbar, @NonNull OfficeToolbarContentsBinding toolbarContents, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView greetingTextView, @NonNull View demoRibbon, @NonNull OfficeFeatureWalkthroughCarousel officeFeatureWalkthrough, @NonNull FloatingActionMenu officeTooltipOverlay, @NonNull FloatingActionButtonWithLabel officeTerms, @NonNull FloatingActionButtonWithLabel officeSupportContact, @NonNull FloatingActionButtonWithLabel officePrivacyPolicy, @NonNull FloatingActionButtonWithLabel officeCompliance, @NonNull FloatingActionButtonWithLabel officeContactUs, @NonNull TextView titleText) {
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
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      LinearLayout officeRoot = (LinearLayout) rootView;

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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HeaderTitleBinding((LinearLayout) rootView, officeRoot, officeToolbar, toolbarContents, swipeRefresh, greetingTextView, demoRibbon, officeFeatureWalkthrough, officeTooltipOverlay, officeTerms, officeSupportContact, officePrivacyPolicy, officeCompliance, officeContactUs, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
