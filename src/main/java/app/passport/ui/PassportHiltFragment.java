package app.passport.ui;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of PassportFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class PassportHiltFragment extends HiltTrackedFragment {
}
