package desksheet;

import app.base.HiltTrackedBottomSheetFragment;

/**
 * Hilt base of DeskSheetDialog: HiltTrackedBottomSheetFragment does the Hilt part and injects the sheet's analytics.
 */
public abstract class BaseBottomSheetDialog extends HiltTrackedBottomSheetFragment {
}
