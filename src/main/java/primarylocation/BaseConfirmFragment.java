package primarylocation;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of MelvaRexFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseConfirmFragment extends HiltTrackedFragment {
}
