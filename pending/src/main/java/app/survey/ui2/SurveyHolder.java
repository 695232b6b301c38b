/*
 * Extends DisposableHolder for a view and adds mutable slots for the current survey and the review
 * info that click handling reads.
 */
package app.survey.ui2;

import app.tasks2.DisposableHolder;

import app.ui.base.BaseView;

import app.actions.ActionHandler;

import app.survey.models.Survey;

public final class SurveyHolder extends DisposableHolder {
    public ActionHandler reviewInfo;
    public Survey survey;

    public SurveyHolder(BaseView baseView) {
        super(baseView);
    }
}
