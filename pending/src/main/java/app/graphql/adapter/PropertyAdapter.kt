package app.graphql.adapter

import app.graphql.AreaMap
import app.graphql.ConnectedProperty
import app.graphql.Location3
import app.graphql.Theme
import app.graphql.fragment.LocationFragmentAdapter
import app.graphql.fragment.RoleAdapter

object PropertyAdapter : D.a_2<Location3> {
  /**
   * Branch indexes follow this order, with __typename at 0 and theme at 5. Reordering the list
   * without the when branches mismatches fields.
   */
  val RESPONSE_NAMES = listOf("__typename","areaMap","employeeScheduleEnabled","connectedProperties","scheduleEligibilityOffset","theme")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Location3 {
    var typename: String? = null
    var areaMap: AreaMap? = null
    var employeeScheduleEnabled: Boolean? = null
    var connectedProperties: List<ConnectedProperty>? = null
    var scheduleEligibilityOffset: Int? = null
    var theme: Theme? = null
    // Reading stops at the first index outside 0 to 5; fields that never matched stay null.
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        1 -> areaMap = D.c_2.b(D.c_2.c(TypedObjectAdapter, true)).a(reader, customScalarAdapters)
        2 -> employeeScheduleEnabled = D.c_2.l.a(reader, customScalarAdapters)
        3 -> connectedProperties = D.c_2.b(D.c_2.a(D.c_2.c(TypedRecordAdapter2, true))).a(reader, customScalarAdapters)
        4 -> scheduleEligibilityOffset = D.c_2.k.a(reader, customScalarAdapters)
        5 -> theme = D.c_2.b(D.c_2.c(BrandingAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its own fields from the start of the object
    reader.rewind()
    // The result is stored as is in locationFragment; the fragment's fields are not among
    // RESPONSE_NAMES.
    val locationFragment = LocationFragmentAdapter.readLocationFragment(reader, customScalarAdapters)
    // Only typename is required; its !! throws NullPointerException if __typename never appeared.
    return Location3(
        typename = typename!!,
        areaMap = areaMap,
        employeeScheduleEnabled = employeeScheduleEnabled,
        connectedProperties = connectedProperties,
        scheduleEligibilityOffset = scheduleEligibilityOffset,
        theme = theme,
        locationFragment = locationFragment
    )
  }

  /**
   * Writes the own fields in RESPONSE_NAMES order, then the fragment's fields into the same
   * object, with no separate fragment key.
   */
  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Location3) {
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    writer.y("areaMap")
    D.c_2.b(D.c_2.c(TypedObjectAdapter, true)).b(writer, customScalarAdapters, value.areaMap)
    writer.y("employeeScheduleEnabled")
    D.c_2.l.b(writer, customScalarAdapters, value.employeeScheduleEnabled)
    writer.y("connectedProperties")
    D.c_2.b(D.c_2.a(D.c_2.c(TypedRecordAdapter2, true))).b(writer, customScalarAdapters, value.connectedProperties)
    writer.y("scheduleEligibilityOffset")
    D.c_2.k.b(writer, customScalarAdapters, value.scheduleEligibilityOffset)
    writer.y("theme")
    D.c_2.b(D.c_2.c(BrandingAdapter, true)).b(writer, customScalarAdapters, value.theme)
    // Fields of the location fragment
    val locationFragment = value.locationFragment
    // The fragment's fields follow theme directly; no separate __typename is written for the
    // fragment.
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, locationFragment.id)
    writer.y("address")
    D.c_2.i.b(writer, customScalarAdapters, locationFragment.address)
    writer.y("addressLineOne")
    D.c_2.i.b(writer, customScalarAdapters, locationFragment.addressLineOne)
    writer.y("addressLineTwo")
    D.c_2.i.b(writer, customScalarAdapters, locationFragment.addressLineTwo)
    writer.y("latitude")
    D.c_2.j.b(writer, customScalarAdapters, locationFragment.latitude)
    writer.y("longitude")
    D.c_2.j.b(writer, customScalarAdapters, locationFragment.longitude)
    writer.y("logoUrl")
    D.c_2.i.b(writer, customScalarAdapters, locationFragment.logoUrl)
    writer.y("companyName")
    D.c_2.i.b(writer, customScalarAdapters, locationFragment.companyName)
    writer.y("name")
    D.c_2.a.b(writer, customScalarAdapters, locationFragment.name)
    writer.y("role")
    D.c_2.b(D.c_2.c(RoleAdapter, false)).b(writer, customScalarAdapters, locationFragment.role)
    writer.y("timezone")
    D.c_2.a.b(writer, customScalarAdapters, locationFragment.timezone)
  }
}
