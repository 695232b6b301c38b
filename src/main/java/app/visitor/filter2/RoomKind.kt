package app.visitor.filter2

/** Whether the visitor filter sheet has been set up from its arguments yet. */
enum class RoomKind {
    BASE,
    INITIALIZED,
}
