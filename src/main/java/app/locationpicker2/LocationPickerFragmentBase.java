/*
 * Base for LocationPickerFragment. On attach, it wraps the fragment's context in a component-aware
 * ContextWrapper and fills the analytics and officeLocationManager fields from the app container.
 * The FragmentComponentManager is built lazily under componentLock. getContext and
 * onGetLayoutInflater hand out the wrapped context, so inflated views and lookups see the
 * component. Both onAttach overloads call ensureComponentManager before inject, and inject does
 * its work at most once per instance.
 */
package app.locationpicker2;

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
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment;

public abstract class LocationPickerFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Created at most once by generatedComponent; volatile so the unlocked null check sees a fully
    * built manager.
    */
   public volatile FragmentComponentManager generatedComponentCache;


   /**
    * Lock used only to serialise the first creation of generatedComponentCache.
    */
   public final Object componentLock = new Object();

   public ContextWrapper componentManager;



   /**
    * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
    * the fragment's own context becomes null.
    */
   public boolean hasLegacyContext;

   /**
    * Makes inject idempotent, since both onAttach overloads and any repeated attach call it.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      ensureComponentManager();
      inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentManager;
      boolean sameActivity = true;
      // A wrapper built for one activity plus an attach to a different activity fails the check
      // below with IllegalStateException.
      if(contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentManager();
      inject();
   }

   @Override
   public final Object generatedComponent() {
      if(this.generatedComponentCache == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            // Rechecked inside the lock so two threads that both saw null do not each create a
            // manager.
            if(this.generatedComponentCache == null) {
               this.generatedComponentCache = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentCache.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Before attach this returns null, unless the legacy flag says to keep handing out the
      // wrapper.
      if(super.getContext() == null && !this.hasLegacyContext) {
         return null;
      }
      ensureComponentManager();
      return this.componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      // Hands Hilt's fragment factory the platform default to use as its fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
   }

   public final void inject() {
      if(!this.injected) {
         // The flag is set first, so a later call skips injection even if this attempt throws
         // partway.
         this.injected = true;
         Object component = this.generatedComponent();
         // Only a LocationPickerFragment subclass passes this cast; any other subclass throws
         // ClassCastException.
         LocationPickerFragment fragment = (LocationPickerFragment)this;
         AppComponent2 appComponent = ((FragmentComponent)component).appContainer;
         fragment.analytics = (AnalyticsTracker)appComponent.analyticsTracker.get();

         fragment.officeLocationManager = (LocationManager2)appComponent.locationManager.get();
      }

   }

   public final void ensureComponentManager() {
      if(this.componentManager == null) {
         // Built once from the current base context; later calls keep this wrapper even if
         // super.getContext changes.
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Evaluated only alongside the wrapper's creation, so the flag reflects the context seen
         // at that moment.
         this.hasLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a component-aware wrapper, so views inflated for this fragment
      // get that context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
