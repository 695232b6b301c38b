package app.hilt.base;

import U5.N6_2;

import V5.A2_2;

import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import app.analytics.AnalyticsTracker;

import app.base.BaseTrackedBottomSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog;

public abstract class InjectedDialogBase extends BaseTrackedBottomSheetFragment {
    public mg.o_2 componentContext;
    public boolean contextInitialized;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Creates the wrapper context before injecting; guards make each of these steps happen
        // only once.
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mg.o_2 wrapperContext = componentContext;
        // Fails if a wrapper already exists and mg.j.b of it is not this activity, which happens
        // when the fragment is reattached after being retained.
        A2_2.a(wrapperContext == null || mg.j.b(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater this fragment gets carries a wrapper context bound to this fragment.
        return inflater.cloneInContext(new mg.o_2(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is unattached and no wrapper was set up, as a plain
        // fragment would.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls keep it.
        if (componentContext == null) {
            componentContext = new mg.o_2(super.getContext(), this);
            contextInitialized = N6_2.a(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this method, so this flag makes injection run once.
        if (injected) {
            return;
        }
        injected = true;
        // These casts only work for a GroupActionDialog; any other subclass throws
        // ClassCastException here.
        FragmentComponent component = (FragmentComponent) ((ScreenEventObject) generatedComponent());
        GroupActionDialog dialog = (GroupActionDialog) this;
        AppComponent2 appComponent = component.appContainer;
        dialog.analytics = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
    }
}
