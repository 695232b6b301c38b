/*
 * Floor data that overrides hashCode and toString, while equals stays the data-class default over
 * all five fields.
 */
package app.graphql.fragment

data class Floor3(
    val id: String,
    val name: String,
    val floorNumber: Int,
    val building: String?,
    val floorPlanUrl: String?
) {
    // Hashing and printing follow the schema's field order, with floorNumber last.
    override fun hashCode(): Int {
        // Each step multiplies the result by 31 and adds the next field's hash, using 0 for a null
        // building or floorPlanUrl. All five fields that equals compares are included, so equal
        // floors still hash the same.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (floorPlanUrl?.hashCode() ?: 0)
        result = 31 * result + floorNumber.hashCode()
        return result
    }

    override fun toString(): String =
        "Floor(id=$id, name=$name, building=$building, floorPlanUrl=$floorPlanUrl, floorNumber=$floorNumber)"
}
