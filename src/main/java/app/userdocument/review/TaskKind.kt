package app.userdocument.review

/**
 * Kind of a [ReviewState]: BASE while the review is shown, SUBMIT while it is sent, NAVIGATE once it
 * is submitted and the screen moves on to its destination.
 */
enum class TaskKind {
    BASE,
    /** The document is being sent: the screen shows its spinner. */
    SUBMIT,
    NAVIGATE,
    /** The state's error is shown. */
    ERROR,
    /** An input field got a new value (inputFieldId, inputFieldValue). */
    INPUT_CHANGED,
    /** The dialog that asks whether to leave the document unfinished is shown. */
    ERROR_DIALOG,
}
