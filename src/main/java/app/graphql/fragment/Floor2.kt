/*
 * Pairs a __typename with a MapFloorFragment under value equality. The hash folds the typename
 * hash and the fragment hash together with multiplier 31, and toString prints the label "Floor".
 */
package app.graphql.fragment

class Floor2(
  val typename: String,
  val mapFloorFragment: MapFloorFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Floor2) return false
    if (typename != other.typename) return false
    if (mapFloorFragment != other.mapFloorFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + mapFloorFragment.hashCode()
    return result
  }

  override fun toString(): String {
    return "Floor(" +
        "__typename=$typename, " +
        "mapFloorFragment=$mapFloorFragment" +
        ")"
  }
}
