package brarolix;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of BraroLixFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
