/*
 * Wraps a DeskFragment2 with its __typename; toString labels the pair "Desk" and shows both
 * fields.
 */
package app.graphql

import app.graphql.fragment.DeskFragment2

public data class Desk2(
    public val __typename: String,
    public val deskFragment: DeskFragment2,
) {
    public override fun toString(): String = "Desk(__typename=$__typename, deskFragment=$deskFragment)"
}
