package app.userdocument.review

/**
 * Kind of a [ReviewState]: BASE while the review is shown, NAVIGATE once it is submitted and the
 * screen moves on to its destination.
 */
enum class TaskKind {
    BASE,
    NAVIGATE,
    /** The state's error is shown. */
    ERROR,
    /** An input field got a new value (inputFieldId, inputFieldValue). */
    INPUT_CHANGED,
}
