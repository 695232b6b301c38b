package app.survey;

import app.model.AmenityFragment;
import app.model.MapEntryTypeCompanion;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.survey.ui.SurveyActivity;

import app.question.RecipientType;

import java.util.ArrayList;

import app.util3.AddUserAdapter;

public class SurveyFragment extends RecipientType {

    @Override
    public final void setProgress(float f) {
        if (progressView == null || survey == null) {
            return;
        }
        ArrayList arrayList = survey.questions;
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        progressView.setProgress(f, false);
        ((MapEntryTypeCompanion) survey.questions.get(0)).setAnswer(String.valueOf((int) f));
        bindSurvey(survey, false);
    }

    @Override
    public final void initViews(View view, Bundle bundle) {
        super.initViews(view, bundle);

        if (getActivity() == null) {
            return;
        }
        ((SurveyActivity) getActivity()).w(true);
        if (surveyState == null || footer == null)
            return;

        footer.setVisibility(View.VISIBLE);
        if (progressView != null) {
            applyLayoutId(progressView.getId());
        }
        if (!AddUserAdapter.isTablet(getActivity())) {
            return;
        }
        View view2 = progressView;
        if (view2 == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
        layoutParams.setMargins(0, 8, 0, 8);
        progressView.setLayoutParams(layoutParams);
        progressView.requestLayout();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            survey = (AmenityFragment) arguments.getSerializable("survey");
    }
}
