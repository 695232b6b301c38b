/*
 * Holds a page position with value equality over currentPage, total and nextPage. The hash maps a
 * null nextPage to 0, so currentPage 2, nextPage 3 and total 10 hash to 31*(31*2+3)+10 = 2025. A
 * null nextPage shares its hash with nextPage 0, but equals still tells them apart.
 */
package app.graphql.fragment

class Pagination(

  /**
   * The current page
   */
  val currentPage: Int,

  /**
   * The total number of entries to be paginated
   */
  val total: Int,

  /**
   * The next page
   */
  val nextPage: Int?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Pagination) return false
    if (currentPage != other.currentPage) return false
    if (nextPage != other.nextPage) return false
    if (total != other.total) return false
    return true
  }

  override fun hashCode(): Int {
    var result = currentPage
    result = 31 * result + (nextPage ?: 0)
    result = 31 * result + total
    return result
  }

  override fun toString(): String {
    return "Pagination(" +
        "currentPage=$currentPage, " +
        "nextPage=$nextPage, " +
        "total=$total" +
        ")"
  }
}
