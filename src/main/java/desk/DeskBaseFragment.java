package desk;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of DeskFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class DeskBaseFragment extends HiltTrackedFragment {
}
