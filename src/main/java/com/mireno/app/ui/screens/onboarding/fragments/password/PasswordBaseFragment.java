package com.mireno.app.ui.screens.onboarding.fragments.password;

import app.base.HiltTrackedFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;

/**
 * Hilt base of PasswordFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the keyboard manager.
 */
public abstract class PasswordBaseFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((PasswordFragment) this).keyboardManager = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
    }
}
