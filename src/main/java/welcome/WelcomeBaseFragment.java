package welcome;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of WelcomeFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class WelcomeBaseFragment extends HiltTrackedFragment {
}
