/*
 * View contract for showing the two-button primary and secondary survey dialogs.
 */
package app.survey.ui2;

import app.ui.base.BaseView;

public interface SurveyDialogView extends BaseView {
    void showPrimaryDialog(String str, String str2, String str3);

    void showSecondaryDialog(String str, String str2, String str3);
}
