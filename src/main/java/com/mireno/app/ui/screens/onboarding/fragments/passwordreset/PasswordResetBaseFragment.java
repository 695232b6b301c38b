package com.mireno.app.ui.screens.onboarding.fragments.passwordreset;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of PasswordResetFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class PasswordResetBaseFragment extends HiltTrackedFragment {
}
