package app.explore

/** What the home explore component's state last did; parcelled with the state. */
enum class ListKind {
    BASE,
    LOADING,
    DELIVERIES_VISITORS_LOADED,
    NAVIGATE,
}
