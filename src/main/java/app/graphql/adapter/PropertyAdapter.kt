/*
 * Converts a Location3 between JSON and Kotlin in two parts: six fields read directly, and a
 * location fragment that LocationFragmentAdapter reads from the same object. fromJson makes a
 * first pass over the listed fields, rewinds the reader and lets the fragment reader make its own
 * pass, so the reader must support rewinding, as the buffered obj(true) wrapper in
 * LocationsAdapter provides. toJson writes both parts flat into one object, with the fragment's
 * fields following theme rather than nested under a key.
 */
package app.graphql.adapter

import app.graphql.AreaMap
import app.graphql.fragment.NameAdapter
import app.graphql.ConnectedProperty
import app.graphql.Location3
import app.graphql.Theme
import app.graphql.fragment.LocationFragmentAdapter
import app.graphql.adapter.RoleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PropertyAdapter : Adapter<Location3> {
  /**
   * Order matters: selectName returns a position in this list, and the when branches in fromJson
   * depend on those positions.
   */
  val RESPONSE_NAMES = listOf("__typename","areaMap","employeeScheduleEnabled","connectedProperties","scheduleEligibilityOffset","theme")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location3 {
    var typename: String? = null
    var areaMap: AreaMap? = null
    var employeeScheduleEnabled: Boolean? = null
    var connectedProperties: List<ConnectedProperty>? = null
    var scheduleEligibilityOffset: Int? = null
    var theme: Theme? = null
    // Only the six listed fields are assigned here; the fragment's fields are taken in the second
    // pass after the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename uses the non-null StringAdapter and is asserted below, so it must be present.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> areaMap = TypedObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> employeeScheduleEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // connectedProperties may be null as a whole, but when present it is a list of non-null
        // buffered objects.
        3 -> connectedProperties = TypedRecordAdapter2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        4 -> scheduleEligibilityOffset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> theme = BrandingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its own fields from the start of the object
    reader.rewind()
    // Must run after the rewind, or the fragment reader would begin where the first pass stopped.
    val locationFragment = LocationFragmentAdapter.readLocationFragment(reader, customScalarAdapters)
    // Only __typename is asserted; the five other direct fields may stay null.
    return Location3(
        __typename = typename!!,
        areaMap = areaMap,
        employeeScheduleEnabled = employeeScheduleEnabled,
        connectedProperties = connectedProperties,
        scheduleEligibilityOffset = scheduleEligibilityOffset,
        theme = theme,
        locationFragment = locationFragment
    )
  }

  /**
   * Writes the direct fields in RESPONSE_NAMES order into an object the caller has opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("areaMap")
    TypedObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.areaMap)
    writer.name("employeeScheduleEnabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.employeeScheduleEnabled)
    writer.name("connectedProperties")
    TypedRecordAdapter2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.connectedProperties)
    writer.name("scheduleEligibilityOffset")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduleEligibilityOffset)
    writer.name("theme")
    BrandingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.theme)
    // Fields of the location fragment
    val locationFragment = value.locationFragment
    // The fragment's fields are written as siblings of the direct fields, so they appear at the
    // top level of the same object.
    writer.name("id")
    // id, name and timezone use the non-null StringAdapter; the other fragment strings and both
    // coordinates go through nullable adapters.
    StringAdapter.toJson(writer, customScalarAdapters, locationFragment.id)
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, locationFragment.address)
    writer.name("addressLineOne")
    NullableStringAdapter.toJson(writer, customScalarAdapters, locationFragment.addressLineOne)
    writer.name("addressLineTwo")
    NullableStringAdapter.toJson(writer, customScalarAdapters, locationFragment.addressLineTwo)
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, locationFragment.latitude)
    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, locationFragment.longitude)
    writer.name("logoUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, locationFragment.logoUrl)
    writer.name("companyName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, locationFragment.companyName)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, locationFragment.name)
    writer.name("role")
    // role is written as an unbuffered, nullable object through NameAdapter.
    NameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, locationFragment.role)
    writer.name("timezone")
    StringAdapter.toJson(writer, customScalarAdapters, locationFragment.timezone)
  }
}
