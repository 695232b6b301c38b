package app.visitor.list

/** Where the visitor list stands: loading, loaded, or loaded with no visitors. */
enum class VisitorStateType {
    BASE,
    LOADING,
    LOADED,
    EMPTY,
    /** The state's error is shown. */
    ERROR,
    /** The saved lists were restored after the screen was recreated: show them again. */
    RESTORE,
    /** A visitor row was tapped: the screen opens [VisitorListState.selectedVisitor] at the state's destination. */
    HOST_SELECTED,
}
