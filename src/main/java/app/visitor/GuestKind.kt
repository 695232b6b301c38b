package app.visitor

/**
 * Kind of a [VisitorState]; INITIALIZING until the screen's initialize intent is handled.
 */
enum class GuestKind {
    INITIALIZING,
    /** A restored state, whose transient kind is dropped. */
    BASE,
    /** The screen opens on one visitor's detail (mode SINGLE_VISITOR_DETAIL). */
    SHOW_VISITOR_DETAIL,
    /** The screen closes with an OK result. */
    FINISH,
}
