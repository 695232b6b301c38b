package app.bridera;

import app.base.HiltTrackedBottomSheetFragment;

/**
 * Hilt base of CallAssistanceEndFragment: HiltTrackedBottomSheetFragment does the Hilt part and injects the sheet's analytics.
 */
public abstract class CallAssistanceEndBaseFragment extends HiltTrackedBottomSheetFragment {
}
