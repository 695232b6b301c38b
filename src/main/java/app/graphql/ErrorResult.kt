/*
 * Pairs a __typename with its ErrorFragment; toString labels the value Error.
 */
package app.graphql

import app.graphql.fragment.ErrorFragment

data class ErrorResult(
    val __typename: String,
    val errorFragment: ErrorFragment,
) {
    override fun toString(): String = "Error(__typename=$__typename, errorFragment=$errorFragment)"
}
