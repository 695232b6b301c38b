package sso;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of SSOFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class SSOBaseFragment extends HiltTrackedFragment {
}
