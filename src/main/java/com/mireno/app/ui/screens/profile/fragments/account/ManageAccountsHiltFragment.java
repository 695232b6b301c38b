/*
 * Hilt plumbing for the manage-accounts fragment. It lazily builds one FragmentComponentManager,
 * wraps the host context so that lookups reach the fragment component, and on attach copies the
 * analytics tracker and office location manager from that component into the
 * ManageAccountsFragment fields. Both onAttach overloads lead into ensureComponentContext and then
 * inject, and guards limit each of these steps to one run per instance.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import app.account.LocationManager2;

import app.base.BaseFragment;

import app.analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base of {@link ManageAccountsFragment}: wraps its context and injects its fields on attach.
 */
public abstract class ManageAccountsHiltFragment extends BaseFragment implements GeneratedComponentManager<Object>  {

  /**
   * Returns the component manager for this.
   */
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes only on the first attach, or when FragmentComponentManager.b of the existing wrapper gives back this same
    // activity.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fragment.onAttach(Context) itself calls onAttach(Activity) when the host is an activity, so
    // both overloads can run for one attach; the injected flag stops the second injection.
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the Hilt flag has disabled the fix; in that
    // case it returns the wrapper kept from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can supply ViewModels, falling back to the fragment's own
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper bound to it, so they can reach the
    // fragment component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking on the volatile field with a dedicated lock, so at most one manager
    // is created even when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void ensureComponentContext() {
    // The wrapper and the flag are computed once, from the host context at that moment; later
    // calls keep them.
    if (componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the lookups, so a repeated onAttach skips them; the cast fails with
      // ClassCastException for any subclass other than ManageAccountsFragment.
      injected = true;
      Object component = this.generatedComponent();
      ManageAccountsFragment fragment = (ManageAccountsFragment) this;
      AppComponent2 appContainer = ((FragmentComponent)component).appContainer;
      fragment.analytics = ((AnalyticsTracker)appContainer.analyticsProvider.get());
      fragment.officeLocationManager = ((LocationManager2)appContainer.officeLocationManagerProvider.get());
    }
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;
}
