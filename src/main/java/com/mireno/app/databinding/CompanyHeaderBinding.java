/*
 * Holds the company logo image and the company name text of the company_header layout, whose root
 * is a LinearLayout. inflate creates the tree and passes it to bind. bind rejects a null root,
 * looks up both children by id, and throws a NullPointerException naming the first one absent.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding for layout company_header.xml.
 */
public final class CompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogoImageView;

  @NonNull
  public final TextView companyTextView;

  public CompanyHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogoImageView, @NonNull TextView companyTextView) {
    this.rootView = rootView;
    this.companyLogoImageView = companyLogoImageView;
    this.companyTextView = companyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.company_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyHeaderBinding bind(@NonNull View rootView) {
    // A null root fails at once here with the message rootView, before any lookup is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // The logo is looked up before the text, so if both are missing only company_logo_image_view
    // is reported. A root that is not a LinearLayout is caught only at the cast in the return,
    // after both lookups succeed.
    missingId: {
      id = R.id.company_logo_image_view;
      ImageView companyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoImageView == null) {
        break missingId;
      }

      id = R.id.company_text_view;
      TextView companyTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTextView == null) {
        break missingId;
      }

      return new CompanyHeaderBinding((LinearLayout) rootView, companyLogoImageView, companyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
