package app.privacypolicy;

import app.base.HiltTrackedDialogFragment;

/**
 * Hilt base of PrivacyPolicyFragment: HiltTrackedDialogFragment does the Hilt part and injects the analytics
 * BaseDialogFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedDialogFragment {
}
