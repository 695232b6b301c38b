package app.visitor.filter2

/**
 * Where the visitor filter stands. The visitor list applies the filters of the two states that
 * settle them (INITIALIZED and APPLIED, ordinals 2 and 4, as VisitorFilterObserver reads them);
 * a change made while the filter screen is open waits until it is closed.
 */
enum class RoomKind {
    BASE,
    HOST_FILTER_CHANGED,
    INITIALIZED,
    STATUS_FILTER_CHANGED,
    APPLIED,
}
