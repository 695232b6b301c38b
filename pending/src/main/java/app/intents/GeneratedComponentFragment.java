package app.intents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.LocationManager2;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

public abstract class GeneratedComponentFragment extends BaseFragment
	    implements og.b_2 {
	  public mg.o_2 componentContext;
	  public boolean hasComponentContext;
	  public volatile mg.j generatedComponentManager;
	  public final Object componentLock = new Object();

	  // Both onAttach overloads call inject(); this keeps injection to a single run.
	  public boolean injected = false;

	  @Override
	  public final void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Reattaching is allowed only with the same activity that the existing component context
	    // wraps; otherwise the check fails with this message.
	    boolean componentContextOfSameType = (componentContext == null || mg.j.b(componentContext) == activity);
	    V5.A2_2.a(componentContextOfSameType, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
	    // Returns null while there is no host context, unless hasComponentContext was set on an
	    // earlier ensureContext call.
	    if (super.getContext() == null && !hasComponentContext) {
	      return null;
	    }
	    ensureContext();
	    return componentContext;
	  }

	  @Override
	  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // Inflation goes through a clone whose context is an mg.o_2 built from the original
	    // inflater and this fragment.
	    return inflater.cloneInContext(new mg.o_2(inflater, this));
	  }

	  @Override
	  public final Object generatedComponent() {
	    // Double-checked locking on a volatile field ensures that only one manager is ever
	    // created.
	    if (generatedComponentManager == null) {
	      synchronized (componentLock) {
	        if (generatedComponentManager == null) {
	          generatedComponentManager = new mg.j(this);
	        }
	      }
	    }
	    return generatedComponentManager.generatedComponent();
	  }

	  public final void ensureContext() {
	    // Built only once, so later calls keep the first wrapped context even after reattachment.
	    if (componentContext == null) {
	        Context context=super.getContext();
	      componentContext = new mg.o_2(context, this);
	      hasComponentContext = U5.N6_2.a(super.getContext());
	    }
	  }

	  public final void inject() {
	    if (!injected) {
	      // The flag is set before dependencies are resolved, so a failure below is not retried on
	      // the next attach.
	      injected = true;
	      // Both casts require this to be an InviteListFragment; any other subclass throws
	      // ClassCastException here.
	      InviteListFragment_GeneratedInjector injector = (InviteListFragment_GeneratedInjector) generatedComponent();
	      BaseFragment fragment = (InviteListFragment) this;
	      AppComponent2 appComponent = ((FragmentComponent) injector).appComponent;
	      fragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
	      fragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
	    }
	  }

	  @Override
	  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return lg.d.b(this, super.getDefaultViewModelProviderFactory());
	  }
	}
