/*
 * Pairs a __typename with its RegistrationDatePartialDayFragment; toString prints it under the
 * name RegistrationDate, not the class name.
 */
package app.graphql

import app.graphql.fragment.RegistrationDatePartialDayFragment

data class RegistrationDateFragment(
    val __typename: String,
    val registrationDatePartialDayFragment: RegistrationDatePartialDayFragment,
) {
    override fun toString(): String =
        "RegistrationDate(__typename=$__typename, registrationDatePartialDayFragment=$registrationDatePartialDayFragment)"
}
