package app.mapsearch

/** Progress of the employee half of a map search, as FeatureSearchEvent is for features. */
enum class EmployeeSearchEvent {
    BASE,
    EMPLOYEE_SEARCHING,
    EMPLOYEE_SEARCH_ANIMATING,
    EMPLOYEE_SEARCH_RESULTS_UPDATED
}
