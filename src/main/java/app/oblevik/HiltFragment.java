package app.oblevik;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.analytics2.AnalyticsTracker;

import app.base.BaseTrackedBottomSheetFragment;

import app.graphql.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Base bottom-sheet fragment wired into Hilt. It creates its FragmentComponentManager lazily,
 * wraps the host context in a Hilt context wrapper on attach, and injects an AnalyticsTracker from
 * the generated component once. It also gives layout inflaters a wrapped context. Once the
 * fragment is attached, getContext returns the wrapped context, and the view-model factory is
 * wrapped by Hilt's fragment factory.
 */
public abstract class HiltFragment extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Only the first caller that still finds the field null while holding the lock builds the
        // manager; later calls skip the lock.
        if (fragmentComponentManager == null) {
            synchronized (fragmentComponentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

  public ContextWrapper componentContext;
  public boolean disableGetContext;

  @Override
  public final Context getContext() {
    // Returns null while the fragment is detached, unless the fix flag is disabled; with the flag
    // disabled, a detached fragment goes on to the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on the first attach or when the fragment is reattached to the same
    // activity, so a fragment kept across different activities fails here.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }

  public final void initializeComponentContext() {
    // The wrapper is built only once; later attaches reuse it and the flag that was read with it.
    if (componentContext == null) {
      Context contextSuper = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(contextSuper, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;

  public final void inject() {
    // The flag makes injection run once, even though both onAttach overloads call this method.
    if (!injected) {
      injected = true;
      Object component = generatedComponent();
      // The tracker comes from the provider in the component's app container and is stored in the
      // fragment's analytics field.
      AnalyticsTracker analytics =
          (AnalyticsTracker) ((FragmentComponent) component).appContainer.analyticsProvider.get();
      ((CapacityPickerFragment) this).analytics = analytics;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedBundle) {
    LayoutInflater superBundle = super.onGetLayoutInflater(savedBundle);
    // Views inflated with the returned inflater get a ContextWrapper around the parent
    // inflater's context.
    return superBundle.cloneInContext(FragmentComponentManager.createContextWrapper(superBundle, this));
  }
}
