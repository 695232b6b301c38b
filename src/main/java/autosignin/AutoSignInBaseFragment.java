package autosignin;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of AutoSignInFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AutoSignInBaseFragment extends HiltTrackedFragment {
}
