package com.mireno.app.ui.screens.onboarding.fragments.email;

import app.base.HiltTrackedFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment;

/**
 * Hilt base of EmailFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the keyboard manager.
 */
public abstract class EmailBaseFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((EmailFragment) this).keyboardManager = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
    }
}
