package app.userdocument.review

/**
 * Kind of a [ReviewState]: BASE while the review is shown, NAVIGATE once it is submitted and the
 * screen moves on to its destination.
 */
enum class TaskKind {
    BASE,
    NAVIGATE,
}
