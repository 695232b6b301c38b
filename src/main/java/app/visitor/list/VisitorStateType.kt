package app.visitor.list

/** Where the visitor list stands: loading, loaded, or loaded with no visitors. */
enum class VisitorStateType {
    BASE,
    LOADING,
    LOADED,
    EMPTY,
    /** The state's error is shown. */
    ERROR,
}
