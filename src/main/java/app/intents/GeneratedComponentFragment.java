/*
 * Base fragment that wraps its host context, builds a FragmentComponentManager lazily, and injects
 * dependencies once on attach. Either onAttach overload calls ensureContext, which creates the
 * wrapped context, and then inject, which reads the generated component. getContext returns that
 * wrapper, and layout inflation also uses a wrapped inflater. inject casts this to
 * InviteListFragment, so only that subclass can be attached without a ClassCastException. View
 * models come from a factory that wraps the superclass factory.
 */
package app.intents;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.LocationManager2;
import app.analytics2.AnalyticsTracker;
import app.base.BaseFragment;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

public abstract class GeneratedComponentFragment extends BaseFragment
	    implements GeneratedComponentManager<Object> {
	  public ContextWrapper componentContext;
	  public boolean hasComponentContext;
	  public volatile FragmentComponentManager generatedComponentManager;
	  public final Object componentLock = new Object();

	  // Both onAttach overloads call inject(); this keeps injection to a single run.
	  public boolean injected = false;

	  @Override
	  public final void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // A fragment may be attached again only to the same activity; a wrapper from a different
	    // activity fails checkState with IllegalStateException.
	    boolean componentContextOfSameType = (componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity);
	    Preconditions.checkState(componentContextOfSameType, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	    ensureContext();
	    inject();
	  }

	  @Override
	  public final void onAttach(Context context) {
	    super.onAttach(context);
	    ensureContext();
	    inject();
	  }

	  @Override
	  public final Context getContext() {
	    // Returns null only while detached when the flag is false; when it is true, the stored
	    // wrapper keeps being returned after detach.
	    if (super.getContext() == null && !hasComponentContext) {
	      return null;
	    }
	    ensureContext();
	    return componentContext;
	  }

	  @Override
	  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // Inflation goes through a clone whose context is an ContextWrapper built from the original
	    // inflater and this fragment.
	    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	  }

	  @Override
	  public final Object generatedComponent() {
	    // Double-checked locking on the volatile field, so concurrent first calls create only one
	    // manager.
	    if (generatedComponentManager == null) {
	      synchronized (componentLock) {
	        if (generatedComponentManager == null) {
	          generatedComponentManager = new FragmentComponentManager(this);
	        }
	      }
	    }
	    return generatedComponentManager.generatedComponent();
	  }

	  public final void ensureContext() {
	    // The wrapper is built once and reused, so later attaches keep the first context it
	    // wrapped.
	    if (componentContext == null) {
	        Context context=super.getContext();
	      componentContext = FragmentComponentManager.createContextWrapper(context, this);
	      // Records the FragmentGetContextFix flag that decides whether getContext may return the
	      // wrapper while detached.
	      hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
	    }
	  }

	  public final void inject() {
	    if (!injected) {
	      injected = true;
	      Object injector = generatedComponent();
	      // The cast ties this base class to InviteListFragment; analytics and
	      // officeLocationManager are then filled from the app component's providers.
	      BaseFragment fragment = (InviteListFragment) this;
	      AppComponent2 appComponent = ((FragmentComponent) injector).appContainer;
	      fragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
	      fragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
	    }
	  }

	  @Override
	  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	  }
	}
