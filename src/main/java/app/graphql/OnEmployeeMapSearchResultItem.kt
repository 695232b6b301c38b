/*
 * Map search result variant that carries one employee summary.
 */
package app.graphql

data class OnEmployeeMapSearchResultItem(
        val employee: EmployeeSummary
)
