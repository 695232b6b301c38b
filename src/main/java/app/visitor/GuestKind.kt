package app.visitor

/**
 * Kind of a [VisitorState]; INITIALIZING until the screen's initialize intent is handled.
 */
enum class GuestKind {
    INITIALIZING,
}
