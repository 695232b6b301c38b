package app.ui.employees

/** What the employee list asks of its view model besides intents: reload from page 1, or load the next page. */
enum class EmployeeListAction2 {
    REFRESH,
    REQUEST_PAGING,
}
