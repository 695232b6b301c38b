/*
 * Handles the button clicks of the survey's two-button dialogs, and each instance is fixed to one
 * button by its kind. Every branch reads the survey and a weakly held view from the fragment's
 * SurveyHolder, and skips work whose holder, lists or view are missing. Where the answer lists
 * allow it, a click selects an answer on one of the first questions and then moves on: it shows
 * the survey, opens the store, chains into the primary dialog, requests an in-app review, or
 * replaces the screen with a question fragment. Only the positive primary button logs a RATE
 * event.
 */
package app.survey.ui2;

import app.survey.events.DefaultLambdas;
import app.survey.events.SurveyEvent;
import app.survey.events.SurveyEventType;

import app.survey.models.Survey;
import app.survey.models.SurveyQuestion;

import app.base.BaseFragment;

import app.navigation.StoreNavigator;

import app.review.ReviewUtils;

import app.survey.ui.SurveyDialog;
import app.core4.ApiInvoker;
import app.core5.ReviewManagerProvider;
import app.dispatch.TimestampedEvent;
import app.http2.SharedUtils;
import app.onboarding.qrcode.CallbackDispatcher;
import app.settings.SessionConfigLoader;
import app.tasks4.PendingTask;

import app.actions.ActionHandler;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.instabug.library.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SurveyClickListener implements DialogInterface.OnClickListener {
    // 0/1: primary dialog positive/negative, 2/other: secondary dialog positive/negative
    public final int kind;
    /**
     * The holder is read from this fragment at click time rather than stored, so it may be null
     * and is checked in every branch.
     */
    public final SurveyDialogFragment surveyDialogFragment;

    public SurveyClickListener(SurveyDialogFragment surveyDialogFragment, int i) {
        this.kind = i;
        this.surveyDialogFragment = surveyDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SurveyDialogFragment surveyDialogFragment = this.surveyDialogFragment;
        switch (this.kind) {
            case 0:
                SurveyHolder surveyHolder = surveyDialogFragment.surveyHolder;
                if (surveyHolder != null) {
                    Survey survey = surveyHolder.survey;
                    ArrayList arrayList = survey.questions;
                    // Example: with two questions whose answer lists are both non-empty, the first
                    // answer at index 1 is selected. If the first list is non-empty but the second
                    // is empty, the click returns without logging anything. Fewer than two
                    // questions, or an empty first list, skips the selection but still logs the
                    // event below.
                    if (!(arrayList == null || arrayList.size() < 2)) {
                        List list = ((SurveyQuestion) surveyHolder.survey.questions.get(0)).answers;
                        if (!(list == null || list.isEmpty())) {
                            if (!(((SurveyQuestion) survey.questions.get(1)).answers == null || ((SurveyQuestion) survey.questions.get(1)).answers.size() == 0)) {
                                ArrayList arrayList2 = ((SurveyQuestion) survey.questions.get(1)).answers;
                                ((SurveyQuestion) survey.questions.get(1)).selectAnswer((String) arrayList2.get(0));
                            } else {
                                return;
                            }
                        }
                    }
                    // The RATE event carries a timestamp in seconds and the event-state id. It is
                    // appended before any view check, so it is recorded even when the view has
                    // been collected.
                    DefaultLambdas defaultLambdas = survey.eventState;
                    SurveyEvent surveyEvent = new SurveyEvent(SurveyEventType.RATE, TimeUtils.currentTimeSeconds(), defaultLambdas.id);
                    defaultLambdas.eventLog.surveyEvents.add(surveyEvent);
                    // The view is held weakly, so a null here means it is gone and the click ends
                    // after logging.
                    SurveyDialogView surveyDialogView2 = (SurveyDialogView) ((WeakReference) surveyHolder.viewRef).get();
                    if (surveyDialogView2 != null) {
                        AmenityFragment amenityFragment = (AmenityFragment) surveyDialogView2;
                        // Opening the store needs a context, so without one neither the store nor
                        // the survey is shown.
                        if (amenityFragment.getContext() != null) {
                            long currentTimeMillis = TimeUtils.currentTimeMillis();
                            // The redirect notice is stamped in milliseconds, unlike the seconds
                            // on the event, and is posted before the store opens. The survey is
                            // passed to showSurvey after that.
                            ApiInvoker.post("Instabug.willRedirectToStore", new TimestampedEvent(currentTimeMillis));
                            StoreNavigator.openStore(amenityFragment.getContext());
                            ((SurveyDialog) amenityFragment.surveyDialog).showSurvey(survey);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Primary negative: selects question 2's second answer, but only when question 1 and
            // question 2 each have at least two answers.
            case 1:
                SurveyHolder surveyHolder2 = surveyDialogFragment.surveyHolder;
                if (surveyHolder2 != null) {
                    Survey survey2 = surveyHolder2.survey;
                    List list2 = survey2.questions;
                    if (list2 != null && list2.size() >= 2) {
                        ArrayList arrayList3 = ((SurveyQuestion) survey2.questions.get(0)).answers;
                        if (arrayList3 != null && arrayList3.size() >= 2 && ((SurveyQuestion) survey2.questions.get(1)).answers != null
                                && ((SurveyQuestion) survey2.questions.get(1)).answers.size() >= 2) {
                            ArrayList arrayList4 = ((SurveyQuestion) survey2.questions.get(1)).answers;
                            ((SurveyQuestion) survey2.questions.get(1)).selectAnswer((String) arrayList4.get(1));
                            // The selection is made before this view check, so if the view has
                            // been collected the selection still stands but nothing is shown.
                            SurveyDialogView surveyDialogView = (SurveyDialogView) ((WeakReference) surveyHolder2.viewRef).get();
                            if (surveyDialogView != null) {
                                ((SurveyDialog) ((AmenityFragment) surveyDialogView).surveyDialog).showSurvey(survey2);
                            }
                        }
                    }
                }
                return;
            case 2:
                SurveyHolder surveyHolder4 = surveyDialogFragment.surveyHolder;
                if (surveyHolder4 == null) {
                    return;
                }
                Survey survey3 = surveyHolder4.survey;
                // arrayList5 is null when the survey has no questions. That skips the selection
                // without returning, so the review logic below still runs.
                ArrayList arrayList5 = (survey3.questions == null || survey3.questions.isEmpty()) ? null : ((SurveyQuestion) survey3.questions.get(0)).answers;
                if (arrayList5 != null && !arrayList5.isEmpty()) {
                    ((SurveyQuestion) survey3.questions.get(0)).selectAnswer((String) arrayList5.get(0));
                }
                // When in-app review is available, isSecondaryFlow decides between chaining into
                // the primary dialog and showing the survey plus requesting a review. When it is
                // not available, the survey is shown directly.
                if (ReviewUtils.isInAppReviewAvailable()) {
                    if (!survey3.isSecondaryFlow) {
                        ArrayList list3 = survey3.questions;
                        if (list3 != null && list3.size() >= 2) {
                            SurveyQuestion surveyQuestion = (SurveyQuestion) list3.get(1);
                            SurveyDialogView surveyDialogView3 = (SurveyDialogView) ((WeakReference) surveyHolder4.viewRef).get();
                            if (surveyDialogView3 != null && surveyQuestion != null) {
                                ArrayList list4 = surveyQuestion.answers;
                                if (list4 != null && list4.size() >= 2) {
                                    // Example: if the question at index 1 has title T and answers
                                    // [A, B], the primary dialog opens with title T, positive
                                    // button A and negative button B, so its clicks come back here
                                    // as kinds 0 and 1.
                                    surveyDialogView3.showPrimaryDialog(surveyQuestion.title, (String) surveyQuestion.answers.get(0), (String) surveyQuestion.answers.get(1));
                                }
                            }
                        }
                    } else {
                        SurveyDialogView surveyDialogView4 = (SurveyDialogView) ((WeakReference) surveyHolder4.viewRef).get();
                        if (surveyDialogView4 != null) {
                            Survey survey4 = surveyHolder4.survey;
                            if (survey4 != null) {
                                ((SurveyDialog) ((AmenityFragment) surveyDialogView4).surveyDialog).showSurvey(survey4);
                            }
                        }
                        // The view is fetched again rather than reused. The review request needs
                        // that view, a reviewInfo stored on the holder and an attached activity.
                        SurveyDialogView surveyDialogView5 = (SurveyDialogView) ((WeakReference) surveyHolder4.viewRef).get();
                        if (surveyDialogView5 != null && surveyHolder4.reviewInfo != null) {
                            Fragment fragment = (BaseFragment) surveyDialogView5;
                            if (fragment.getActivity() != null) {
                                FragmentActivity activity = fragment.getActivity();
                                ActionHandler actionHandler = surveyHolder4.reviewInfo;
                                // One loader instance is shared by the completion listener and the
                                // failure listener.
                                SessionConfigLoader sessionConfigLoader = new SessionConfigLoader(28);
                                // Exceptions thrown while starting the request are logged under
                                // the surveys tag and swallowed. Outcomes reported later go to the
                                // two listeners instead.
                                try {
                                    PendingTask requestReview = ReviewManagerProvider.get(activity).requestReview(activity, actionHandler);
                                    requestReview.addOnCompleteListener(new CallbackDispatcher(sessionConfigLoader, 7));
                                    requestReview.addOnFailureListener(new com.google.gson.internal.f(sessionConfigLoader, 15));
                                } catch (Exception e) {
                                    SharedUtils.logException(e, new StringBuilder("GooglePlay in-app review request failed due to error: "), "IBG-Surveys");
                                }
                            }
                        }
                    }
                } else {
                    // Without in-app review, the first answer of the first question is selected
                    // and the survey is shown. Nothing is chained and no review is requested.
                    ArrayList list5 = survey3.questions;
                    if (list5 != null && !list5.isEmpty()) {
                        ArrayList arrayList6 = ((SurveyQuestion) list5.get(0)).answers;
                        if (arrayList6 != null && !arrayList6.isEmpty()) {
                            ((SurveyQuestion) list5.get(0)).selectAnswer((String) arrayList6.get(0));
                            SurveyDialogView surveyDialogView6 = (SurveyDialogView) ((WeakReference) surveyHolder4.viewRef).get();
                            if (surveyDialogView6 != null) {
                                ((SurveyDialog) ((AmenityFragment) surveyDialogView6).surveyDialog).showSurvey(survey3);
                            }
                        }
                    }
                }
                return;
            default:
                // The secondary negative button needs a first question with at least two answers.
                // It selects the second answer and may then move on to a follow-up question.
                SurveyHolder surveyHolder5 = surveyDialogFragment.surveyHolder;
                if (surveyHolder5 != null) {
                    Survey survey5 = surveyHolder5.survey;
                    List list7 = survey5.questions;
                    if (list7 != null && !list7.isEmpty()) {
                        SurveyQuestion surveyQuestion2 = (SurveyQuestion) survey5.questions.get(0);
                        if (surveyQuestion2 != null) {
                            List list8 = surveyQuestion2.answers;
                            if (list8 != null && list8.size() >= 2) {
                                ArrayList arrayList7 = surveyQuestion2.answers;
                                surveyQuestion2.selectAnswer((String) arrayList7.get(1));
                                SurveyDialogView surveyDialogView7 = (SurveyDialogView) ((WeakReference) surveyHolder5.viewRef).get();
                                if (surveyDialogView7 != null) {
                                    SurveyQuestion surveyQuestion3 = null;
                                    // Example: when canAskSecondary holds, a survey in secondary
                                    // flow takes questions.get(1) and any other survey takes
                                    // questions.get(2). When it does not hold, no question is
                                    // picked and nothing is shown.
                                    if (survey5.canAskSecondary()) {
                                        surveyQuestion3 = (SurveyQuestion) (survey5.isSecondaryFlow ? survey5.questions : survey5.questions).get(survey5.isSecondaryFlow ? 1 : 2);
                                    }
                                    // getFragmentManager returns null when the fragment has no
                                    // manager, and showQuestionFragment depends on it, so both the
                                    // manager and the question must be present.
                                    if (((AmenityFragment) surveyDialogView7).getFragmentManager() != null && surveyQuestion3 != null) {
                                        ((AmenityFragment) surveyDialogView7).showQuestionFragment(survey5, surveyQuestion3);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
