package app.visitor

/**
 * Kind of a [VisitorState]; INITIALIZING until the screen's initialize intent is handled.
 */
enum class GuestKind {
    INITIALIZING,
    /** A restored state, whose transient kind is dropped. */
    BASE,
}
