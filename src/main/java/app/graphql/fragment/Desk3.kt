/*
 * Pairs a __typename with DeskFragment2 data; toString prints it under the name Desk.
 */
package app.graphql.fragment

data class Desk3(
    val `__typename`: String,
    val deskFragment: DeskFragment2
) {
    override fun toString(): String =
        "Desk(__typename=${`__typename`}, deskFragment=$deskFragment)"
}
