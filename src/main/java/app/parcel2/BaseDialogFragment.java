package app.parcel2;

import app.base.HiltTrackedDialogFragment;

/**
 * Hilt base of {@link RecipientSentLogDialogFragment}: HiltTrackedDialogFragment does the Hilt part and injects the
 * analytics app.base.BaseDialogFragment reads.
 */
public abstract class BaseDialogFragment extends HiltTrackedDialogFragment {
}
