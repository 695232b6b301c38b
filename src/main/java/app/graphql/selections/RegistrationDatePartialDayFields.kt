package app.graphql.selections

import app.graphql2.PartialDayRegistrationSelections
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Compiled selections of fragment RegistrationDatePartialDayFragment on RegistrationDatePartialDay:
 * the per-date fields the partial-day registration query selects.
 */
object RegistrationDatePartialDayFields {
    val fields: List<CompiledSelection> get() = PartialDayRegistrationSelections.reservationsFields
}
