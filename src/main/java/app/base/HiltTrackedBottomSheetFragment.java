package app.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics2.AnalyticsTracker;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

/**
 * Hilt base shared by the tracked bottom sheets whose only injected member is BaseTrackedBottomSheetFragment's
 * analytics (the home check-in action menu; the map's room, delivery-area, visitor-area and point-of-interest
 * sheets; the planner's attendance help; the delivery scan's recipient selector, which also gets its keyboard helper; the desk sheet and CallAssistanceEndFragment through their named bases): injects it on attach, gives the sheet the app's view-model factory and routes its context and inflater
 * through a component-aware wrapper.
 */
public abstract class HiltTrackedBottomSheetFragment extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();

    public ContextWrapper componentManager;

    public boolean hasLegacyContext;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper stays bound to the first activity, so attaching to a different one fails here.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless its context was a legacy one.
        if (super.getContext() == null && !hasLegacyContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void inject() {
        // Both onAttach overloads may run; the flag, set first, keeps injection to a single pass.
        if (!injected) {
            injected = true;
            AppComponent2 appComponent = ((FragmentComponent) generatedComponent()).appContainer;
            analytics = (AnalyticsTracker) appComponent.analyticsTracker.get();
            if (this instanceof app.syratix.recipients.RecipientSelectorDialogFragment) {
                ((app.syratix.recipients.RecipientSelectorDialogFragment) this).keyboardManager = (app.core.KeyboardHelper) appComponent.keyboardHelper.get();
            }
        }
    }

    public final void ensureComponentManager() {
        // Wrapper and legacy flag are made together on first use and never replaced.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context, so they resolve the same components as this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
