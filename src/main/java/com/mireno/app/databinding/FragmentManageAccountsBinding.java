/*
 * Turns the fragment_manage_accounts layout into a typed binding. inflate builds the view tree and
 * hands its root to bind, which checks only that the root is non-null and casts it to FrameLayout;
 * the constructor then finds the account list by ID itself.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout fragment_manage_accounts.xml.
 */
public final class FragmentManageAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The list of accounts on the device. */
  @NonNull
  public final RecyclerView accountList;

  public FragmentManageAccountsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The list is looked up here by ID instead of being passed in, so bind never checks for it and
    // raises no missing-view error for it.
    this.accountList = ViewBindings.findChildViewById(rootView, R.id.account_list);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the root returned is the layout's own root, which is what
    // bind expects; a non-null parent only supplies layout params. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountsBinding bind(@NonNull View rootView) {
    // A null root fails at once with the parameter name as the message, before the cast below can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentManageAccountsBinding((FrameLayout) rootView);
  }
}
