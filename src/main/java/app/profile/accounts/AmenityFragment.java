package app.profile.accounts;

import app.base.HiltTrackedDialogFragment;

/**
 * Hilt base of AccountSelectionDialogFragment: HiltTrackedDialogFragment does the Hilt part and injects the analytics
 * BaseDialogFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedDialogFragment {
}
