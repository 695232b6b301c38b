/*
 * Carries the current search text from the detail screen to its view model.
 */
package app.ui.employeegroup

data class SearchQueryIntent(
    val queryText: String
) : EmployeeGroupDetailIntent()
