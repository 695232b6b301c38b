package com.mireno.app.ui.screens.report.fragments.reportissue;

import app.base.HiltTrackedFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;

/**
 * Hilt base of ReportIssueFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the keyboard helper.
 */
public abstract class ReportIssueBaseFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((ReportIssueFragment) this).keyboardHelper = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
    }
}
