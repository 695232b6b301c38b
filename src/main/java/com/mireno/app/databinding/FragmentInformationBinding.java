/*
 * Inflates and binds the fragment_information layout, whose root is a FrameLayout, exposing
 * thirteen required child views as public final fields. The inflate overloads create the tree and
 * pass it to bind, which first rejects a null root, then looks up each id once, in field order,
 * stopping at the first that is absent. That id is reported by resource name in a
 * NullPointerException, so no binding is returned with a gap.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_information.xml.
 */
public final class FragmentInformationBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to FrameLayout there, after all lookups; getRoot returns this
   * same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ItemLineTextView itemLineUserInfoCompany;

  @NonNull
  public final ItemLineTextView itemLineUserInfoDefaultLocation;

  @NonNull
  public final ItemLineTextView itemLineUserInfoEmail;

  @NonNull
  public final ItemLineTextView itemLineUserInfoName;

  @NonNull
  public final ItemLineTextView itemLineUserInfoPhone;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast. The same holds for profileImageContainer and profileImageDivider.
   */
  @NonNull
  public final View noticeContainer;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final View profileImageContainer;

  @NonNull
  public final View profileImageDivider;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the root and all thirteen views as given, without checks; bind is the path that
   * verifies each one exists.
   */
  public FragmentInformationBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeImage, @NonNull ItemLineTextView itemLineUserInfoCompany, @NonNull ItemLineTextView itemLineUserInfoDefaultLocation, @NonNull ItemLineTextView itemLineUserInfoEmail, @NonNull ItemLineTextView itemLineUserInfoName, @NonNull ItemLineTextView itemLineUserInfoPhone, @NonNull View noticeContainer, @NonNull TextView noticeMessage, @NonNull TextView noticeTitle, @NonNull ImageView profileImage, @NonNull View profileImageContainer, @NonNull View profileImageDivider, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.itemLineUserInfoCompany = itemLineUserInfoCompany;
    this.itemLineUserInfoDefaultLocation = itemLineUserInfoDefaultLocation;
    this.itemLineUserInfoEmail = itemLineUserInfoEmail;
    this.itemLineUserInfoName = itemLineUserInfoName;
    this.itemLineUserInfoPhone = itemLineUserInfoPhone;
    this.noticeContainer = noticeContainer;
    this.noticeMessage = noticeMessage;
    this.noticeTitle = noticeTitle;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.profileImageDivider = profileImageDivider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root, which bind needs. A
    // non-null parent still supplies layout params, and attaching then needs that parent non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with the message rootView, before any lookup or
    // getResources call is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // Each break leaves this labeled block with id set to the id just missed, skipping the return
    // and falling to the throw.
    missingId: {
      id = R.id.badge_image;
      // Null from findChildViewById means no view under rootView carries this id. A view of an
      // incompatible class throws ClassCastException here instead.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.item_line_user_info_company;
      ItemLineTextView itemLineUserInfoCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemLineUserInfoCompany == null) {
        break missingId;
      }

      id = R.id.item_line_user_info_default_location;
      ItemLineTextView itemLineUserInfoDefaultLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLineUserInfoDefaultLocation == null) {
        break missingId;
      }

      id = R.id.item_line_user_info_email;
      ItemLineTextView itemLineUserInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemLineUserInfoEmail == null) {
        break missingId;
      }

      id = R.id.item_line_user_info_name;
      ItemLineTextView itemLineUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (itemLineUserInfoName == null) {
        break missingId;
      }

      id = R.id.item_line_user_info_phone;
      ItemLineTextView itemLineUserInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemLineUserInfoPhone == null) {
        break missingId;
      }

      id = R.id.notice_container;
      View noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.notice_message;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      View profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profile_image_divider;
      View profileImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileImageDivider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order. The five ItemLineTextView values are adjacent
      // and of one type, so a swap would compile and mislabel fields.
      return new FragmentInformationBinding((FrameLayout) rootView, badgeImage, itemLineUserInfoCompany, itemLineUserInfoDefaultLocation, itemLineUserInfoEmail, itemLineUserInfoName, itemLineUserInfoPhone, noticeContainer, noticeMessage, noticeTitle, profileImage, profileImageContainer, profileImageDivider, progressBar);
    }
    // With every view present except notice_title, the first eight lookups succeed, the ninth
    // breaks with id equal to R.id.notice_title, and the message ends in id/notice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
