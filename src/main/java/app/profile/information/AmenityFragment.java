package app.profile.information;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of InformationFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
