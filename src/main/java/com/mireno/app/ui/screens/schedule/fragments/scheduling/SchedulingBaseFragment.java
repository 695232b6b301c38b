package com.mireno.app.ui.screens.schedule.fragments.scheduling;

import app.base.HiltTrackedFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;

/**
 * Hilt base of SchedulingFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the keyboard manager.
 */
public abstract class SchedulingBaseFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((SchedulingFragment) this).keyboardManager = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
    }
}
