package app.home.passview;

import app.base.HiltTrackedDialogFragment;

/**
 * Hilt base of PassViewFragment, which the home shows as a dialog (the quick-action menu's pass row):
 * HiltTrackedDialogFragment does the Hilt part and injects the analytics BaseDialogFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedDialogFragment {
}
