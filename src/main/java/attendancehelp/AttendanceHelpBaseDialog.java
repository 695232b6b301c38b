package attendancehelp;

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
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Hilt base of the attendance help sheet: wraps its context once and injects the tracker once, whichever onAttach
 * overload runs first.
 */
public abstract class AttendanceHelpBaseDialog extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();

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

    public boolean disableGetContextFix;
    public boolean injected = false;

    public ContextWrapper componentManager;

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle arguments) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(arguments);
        // Views are inflated with a cloned inflater bound to a new ContextWrapper, not the parent's context.
        return localLayoutInflater.cloneInContext((FragmentComponentManager.createContextWrapper(localLayoutInflater, this)));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localComponentContextWrapper = componentManager;
        // Re-attaching to the same activity is allowed. A different activity fails, because the
        // wrapper from the first attach is kept.
        Preconditions.checkState((localComponentContextWrapper == null || FragmentComponentManager.findActivity(localComponentContextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    public final Context getContext() {
        // Returns null while detached unless the flag set at initialisation allows otherwise.
        // Otherwise it returns the wrapper, never the raw context.
        if ((super.getContext() == null) && (!this.disableGetContextFix)) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    public final void initializeComponentManager() {
        // Built only once, so later attaches reuse the first wrapper. This is why onAttach checks
        // the activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            // The cast below assumes the subclass is the AttendanceHelpDialog.
            Object dependency = generatedComponent();
            ((AttendanceHelpDialog) this).analytics = (AnalyticsTracker) ((FragmentComponent) dependency).appContainer.analyticsTracker.get();
        }
    }
}
