package app.dateselector;

import app.base.HiltTrackedBottomSheetFragment;

/**
 * Hilt base of MapDateSelectorDialog: HiltTrackedBottomSheetFragment does the Hilt part and injects the analytics
 * BaseTrackedBottomSheetFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedBottomSheetFragment {
}
