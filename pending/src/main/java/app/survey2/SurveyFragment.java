package app.survey2;

import android.os.Bundle;
import android.view.View;

import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import models.SurveyItem;

import questions.BaseQuestionFragment;

public class SurveyFragment extends BaseQuestionFragment {
    @Override
    public final void initViews(View view, Bundle bundle) {
        super.initViews(view, bundle);
        if (this.getActivity() != null && (this.getActivity() instanceof SurveyActivity)) {
            ((SurveyActivity) this.getActivity()).setInputActive(true);
        }
        if (this.answerLayout != null && this.answerEditText != null) {
            this.answerEditText.setFocusable(false);
            this.answerLayout.setOnClickListener(this);
            this.answerEditText.setOnClickListener(this);
            this.highlightView(this.answerEditText.getId());
            if (this.secondaryView != null) {
                this.secondaryView.setVisibility(0);
            }
            if (this.surveyItem != null && this.surveyItem.isAnswered()) {
                this.submit(this.surveyItem, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.surveyItem = (SurveyItem) this.getArguments().getSerializable("survey");
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.surveyItem == null) {
            return;
        }
        if (view.getId() == R.id.instabug_edit_text_answer) {
            this.submit(this.surveyItem, true);
        } else {
            super.onClick(view);
        }
    }
}
