package visitors;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of VisitorListFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
