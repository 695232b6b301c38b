package app.floors

/** What the floors sheet's state last did; parcelled with the state. */
enum class FloorsType {
    BASE,
    FLOORS_LOADING,
    FLOORS_LOADED,
    FLOOR_TAPPED,
    ERROR,
}
