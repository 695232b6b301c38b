/*
 * Holds page position and counts, and only nextPage may be null.
 */
package app.graphql

data class Pagination  (
  val currentPage: Int,
  val nextPage: Int?,
  val size: Int,
  val total: Int
)
