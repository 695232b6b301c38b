/*
 * Makes McqOptionAdapter concrete for the fragment and only forwards the constructor arguments.
 */
package survey.mcq;

import androidx.fragment.app.FragmentActivity;

import Re.Question;

public final class McqOptionListAdapter extends McqOptionAdapter {

    public McqOptionListAdapter(FragmentActivity activity, Question question, McqQuestionFragment listener) {
        super(activity, question, listener);
    }
}
