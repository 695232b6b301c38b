package survey.mcq;

/**
 * McqQuestionFragment implements this and stores the chosen text as the answer.
 */
public interface AnswerListener {

    /**
     * Invoked when the user selects an option of a multiple-choice question.
     */
    void onAnswerSelected(String selectedOption);
}
