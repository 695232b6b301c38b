package homescreen;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of HomeFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
