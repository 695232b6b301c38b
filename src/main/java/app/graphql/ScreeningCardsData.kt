/*
 * Carries the query result of screening cards, employee screening cards and an optional
 * partial-day registration, and prints itself as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class ScreeningCardsData(
    val cards: List<Card>,
    val employeeScreeningCards: List<EmployeeScreeningCard>,
    val employeeRegistrationPartialDay: PartialDayRegistration?,
) : Query.Data {
    override fun toString(): String =
        "Data(cards=$cards, employeeScreeningCards=$employeeScreeningCards, " +
            "employeeRegistrationPartialDay=$employeeRegistrationPartialDay)"
}
