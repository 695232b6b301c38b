package app.bridera;

import app.base.HiltTrackedBottomSheetFragment;

/**
 * Hilt base of ZalreRoEndFragment: HiltTrackedBottomSheetFragment does the Hilt part and injects the sheet's analytics.
 */
public abstract class ZalreRoEndBaseFragment extends HiltTrackedBottomSheetFragment {
}
