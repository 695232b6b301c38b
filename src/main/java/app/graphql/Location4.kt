package app.graphql

/**
 * areaMap may be null. id and employeeScheduleEnabled are always present.
 */
data class Location4(
    val id: String,
    val employeeScheduleEnabled: Boolean,
    val areaMap: AreaMapData?,
) {
    // Printed under the GraphQL type name
    override fun toString(): String =
        "Location(id=$id, employeeScheduleEnabled=$employeeScheduleEnabled, areaMap=$areaMap)"
}
