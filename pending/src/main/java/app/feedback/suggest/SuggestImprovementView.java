/*
 * Supplies the suggest-improvement feedback screen with its localized hint and title, the resource
 * ids for the close and send content descriptions, and a presenter obtained from
 * BugMigrationHolder.
 */
package app.feedback.suggest;

import app.core5.BugMigrationHolder;

import app.feedback.ui.SuggestViewBase;

import app.feedback.presentation.SuggestPresenter;

import com.instabug.bug.R;

public class SuggestImprovementView extends SuggestViewBase {
    @Override
    public final String getHint() {
        return getLocalizedString(R.string.IBGSuggestImprovementHint);
    }

    @Override
    public final String getTitle() {
        return getLocalizedString(R.string.instabug_str_feedback_header);
    }

    @Override
    public final SuggestPresenter getPresenter() {
        return BugMigrationHolder.createPresenter(this);
    }

    /**
     * Both content-description getters return resource ids, not resolved strings like getHint and
     * getTitle.
     */
    @Override
    public final int getCloseContentDescription() {
        return R.string.ibg_core_ic_close_suggest_improvement_content_description;
    }

    @Override
    public final int getSendContentDescription() {
        return R.string.ibg_suggestion_send_content_description;
    }
}
