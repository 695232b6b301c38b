package app.ui.employees

/** What the employee list screen asks its view model to do. */
enum class EmployeeListAction2 {
    /** Reload from page 1. */
    REFRESH,
    /** Load the next page of employees. */
    REQUEST_PAGING,
    /** Open the search field. */
    SHOW_SEARCH,
    /** Back to the initial list. */
    RESET,
}
