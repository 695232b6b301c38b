/*
 * Adds no members to BaseView; SurveyPresenter casts these views to SurveyDialog and
 * BaseActivityView.
 */
package app.survey.ui;

import app.base.BaseView;

public interface SurveyActivityHost extends BaseView
{
}
