/*
 * Replaces the current screen with a SurveyFragment. That fragment receives the survey and the
 * chosen question as serializable arguments under the keys survey and question, through this
 * fragment's manager.
 */
package app.survey.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.survey.ui.SurveyNavigator;
import app.survey2.SurveyFragment;

import app.survey.models.Survey;
import app.survey.models.SurveyQuestion;

public abstract class SurveyQuestionFragmentBase extends AmenityFragment {
    @Override
    public final void showQuestionFragment(Survey survey, SurveyQuestion surveyQuestion) {
        // This may be null; SurveyClickListener checks it before calling.
        FragmentManager fragmentManager = getFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        bundle.putSerializable("question", surveyQuestion);
        SurveyFragment surveyFragment = new SurveyFragment();
        surveyFragment.setArguments(bundle);
        SurveyNavigator.replaceFragment(fragmentManager, surveyFragment, 0, 0);
    }
}
