/*
 * Holds a location with its __typename, fragment fields and extra settings. Only __typename and
 * locationFragment are non-null, while the map, schedule flag, properties, offset and theme may
 * each be null.
 */
package app.graphql

import app.graphql.fragment.LocationFragment

data class Location3(
    val __typename: String,
    val areaMap: AreaMap?,
    val employeeScheduleEnabled: Boolean?,
    val connectedProperties: List<ConnectedProperty>?,
    val scheduleEligibilityOffset: Int?,
    val theme: Theme?,
    val locationFragment: LocationFragment
) {
  /**
   * Prints under the name Location, so log output never shows Location3.
   */
  override fun toString(): String =
      "Location(__typename=${__typename}, areaMap=$areaMap, employeeScheduleEnabled=$employeeScheduleEnabled, connectedProperties=$connectedProperties, scheduleEligibilityOffset=$scheduleEligibilityOffset, theme=$theme, locationFragment=$locationFragment)"
}
