/*
 * Shows one multiple-choice question. onCreate reads the question from the arguments, bindViews
 * finds the views, and onViewCreated fills the text and builds the option adapter with this
 * fragment as its listener. When an option is picked, onAnswerSelected writes the answer to this
 * question and to the matching entry in the survey. getSelectedAnswer reads the adapter's
 * selection back.
 */
package survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.survey.R;

import java.util.ArrayList;

import app.util3.ScreenUtils;

import Re.Question;
import Re.Survey;

import Ze.BaseSurveyFragment;

/**
 * Base fragment for multiple-choice survey questions.
 */
public abstract class McqQuestionFragment extends BaseSurveyFragment implements AnswerListener {
    public GridView gridView;
    public McqOptionListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        questionText = view.findViewById(R.id.instabug_text_view_question);
        gridView = view.findViewById(R.id.instabug_survey_mcq_grid_view);
        if (getActivity() != null && questionText != null) {
            if (ScreenUtils.isTablet(getActivity())) {
                ((TextView) questionText).setMaxLines(3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps question and adapter across configuration changes. question is
        // set only when arguments exist.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);

        if (question != null && getActivity() != null && questionText != null) {
            if (question.text != null) {
                questionText.setText(question.text);
            }

            // The adapter is created only when question, activity and question text view all
            // exist. Otherwise adapter stays null and getSelectedAnswer reports no answer.
            adapter = new McqOptionListAdapter(getActivity(), question, this);

            if (gridView != null) {
                gridView.setAdapter(adapter);
            }

            // select the option matching the saved answer, if any
            String answer = question.answer;
            // This match ignores case, unlike the adapter constructor's, so answer "yes" still
            // selects option "Yes". An empty answer is skipped.
            if (answer != null && !answer.isEmpty()) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (answer.equalsIgnoreCase(adapter.getItem(i))) {
                        adapter.selectedIndex = i;
                        return;
                    }
                }
            }
        }
    }

    /**
     * @return the selected option string, or null if none is selected
     */
    @Override
    public final String getSelectedAnswer() {
        // With no adapter or no selection, the localized no-answer error is shown as a short toast
        // before null is returned.
        if (adapter == null || adapter.selectedIndex == -1 || adapter.getItem(adapter.selectedIndex) == null) {
            if (getContext() != null) {
                Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
            }
            return null;
        } else {
            return adapter.getItem(adapter.selectedIndex);
        }
    }

    @Override
    public void onAnswerSelected(String selectedOption) {
        if (question == null) return;
        question.setAnswer(selectedOption);
        // The answer is also set on the survey's question-list entry found by this question's id,
        // and submit is enabled. Without a controller, survey or question list, only the local
        // question changes.
        if (controller != null) {
            Survey survey = controller.survey;
            if (survey != null) {
                ArrayList questions = survey.questions;
                if (questions != null) {
                    ((Question) questions.get(controller.getQuestionIndex(question.id))).setAnswer(question.answer);
                    controller.setSubmitEnabled(true);
                }
            }
        }
    }
}
