/*
 * Pairs a desk's __typename with its DeskFragment2, and toString prints it as Desk.
 */
package app.graphql.fragment

public data class Desk2(
  public val __typename: String,
  public val deskFragment: DeskFragment2
) {
  override fun toString(): String = "Desk(__typename=$__typename, deskFragment=$deskFragment)"
}
