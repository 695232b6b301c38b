/*
 * Shows the survey's primary and secondary prompts as two-button dialogs on the hosting activity
 * and wires each button to a SurveyClickListener. The primary buttons get kinds 0 and 1 and the
 * secondary buttons get kinds 2 and 3, which is how the listener tells the four clicks apart.
 */
package app.survey.ui2;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.DialogBuilder;

public class SurveyDialogFragment extends SurveyQuestionFragmentBase {
    @Override
    public final void showSecondaryDialog(String str, String str2, String str3) {
        FragmentActivity activity = getActivity();
        // Without an activity no dialog is built and the call does nothing.
        if (activity != null) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.message = null;
            dialogBuilder.title = str;
            // The dialog is marked not cancelable and has no message; only the title and the two
            // button labels come from the caller.
            dialogBuilder.cancelable = false;
            SurveyClickListener surveyClickListener = new SurveyClickListener(this, 2);
            dialogBuilder.positiveText = str2;
            dialogBuilder.positiveListener = surveyClickListener;
            SurveyClickListener surveyClickListener2 = new SurveyClickListener(this, 3);
            dialogBuilder.negativeText = str3;
            dialogBuilder.negativeListener = surveyClickListener2;
            dialogBuilder.show();
        }
    }

    @Override
    public final void showPrimaryDialog(String str, String str2, String str3) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.message = null;
            dialogBuilder.title = str;
            dialogBuilder.cancelable = false;
            SurveyClickListener surveyClickListener = new SurveyClickListener(this, 0);
            dialogBuilder.positiveText = str2;
            dialogBuilder.positiveListener = surveyClickListener;
            SurveyClickListener surveyClickListener2 = new SurveyClickListener(this, 1);
            dialogBuilder.negativeText = str3;
            dialogBuilder.negativeListener = surveyClickListener2;
            dialogBuilder.show();
        }
    }
}
