/*
 * Pairs a result's GraphQL type name with its partial-day registration fragment.
 */
package app.graphql

import app.graphql.fragment.RegistrationDatePartialDayFragment

data class SimplifiedSignIn(
    val __typename: String,
    val registrationDatePartialDayFragment: RegistrationDatePartialDayFragment,
)
