package app.listeners;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of TimeRangeFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
