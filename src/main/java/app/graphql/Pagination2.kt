/*
 * Groups one page of entries and invites with its page number.
 */
package app.graphql

data class Pagination2(
  val entries: Entries,
  val invites: Invites,
  val page: Int,
) {
  override fun toString(): String = "Pagination(entries=$entries, invites=$invites, page=$page)"
}
