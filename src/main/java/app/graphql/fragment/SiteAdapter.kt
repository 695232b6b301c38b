/*
 * Converts an InviteLocation to and from a flat JSON object: a site with its address, company,
 * coordinates, logo, screening flag and timezone. Reading fills nine nullable locals in whatever
 * order the names arrive, then builds the location. Writing emits all nine names in the order of
 * RESPONSE_NAMES. With no nested objects, it never rewinds the reader.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SiteAdapter : Adapter<InviteLocation> {
  /**
   * Each name's position in this list is the index that selectName returns, and the when branches
   * in fromJson rely on it, so inserting or reordering a name means renumbering those branches.
   */
  val RESPONSE_NAMES = listOf(
      "address",
      "id",
      "companyName",
      "name",
      "latitude",
      "longitude",
      "logoUrl",
      "nearVisitScreeningEnabled",
      "timezone"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InviteLocation {
    var address: String? = null
    var id: String? = null
    var companyName: String? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var logoUrl: String? = null
    var nearVisitScreeningEnabled: Boolean? = null
    var timezone: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address = NullableStringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        1 -> id = StringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        2 -> companyName = NullableStringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        3 -> name = StringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // latitude and longitude are read independently, so one may be present while the other
        // stays null.
        4 -> latitude = NullableDoubleAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        5 -> longitude = NullableDoubleAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        6 -> logoUrl = NullableStringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        7 -> nearVisitScreeningEnabled = BooleanAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        8 -> timezone = StringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
    // id, name, nearVisitScreeningEnabled and timezone are required and throw NullPointerException
    // when absent, while address, companyName, latitude, longitude and logoUrl pass through as
    // null. For example,
    // {"id":"s1","name":"HQ","nearVisitScreeningEnabled":false,"timezone":"UTC"} builds a location
    // with only those four set.
    return InviteLocation(
        address = address,
        id = id!!,
        companyName = companyName,
        name = name!!,
        latitude = latitude,
        longitude = longitude,
        logoUrl = logoUrl,
        nearVisitScreeningEnabled = nearVisitScreeningEnabled!!,
        timezone = timezone!!
    )
  }

  /**
   * Null values are written as JSON null rather than skipped, so every output object carries all
   * nine names, and the caller must already have opened the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InviteLocation
  ) {
    writer.name("address")
    NullableStringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.address
    )
    writer.name("id")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.id
    )
    writer.name("companyName")
    NullableStringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.companyName
    )
    writer.name("name")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.name
    )
    writer.name("latitude")
    NullableDoubleAdapter.toJson(
        writer,
        customScalarAdapters,
        value.latitude
    )
    writer.name("longitude")
    NullableDoubleAdapter.toJson(
        writer,
        customScalarAdapters,
        value.longitude
    )
    writer.name("logoUrl")
    NullableStringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.logoUrl
    )
    writer.name("nearVisitScreeningEnabled")
    BooleanAdapter.toJson(
        writer,
        customScalarAdapters,
        value.nearVisitScreeningEnabled
    )
    writer.name("timezone")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.timezone
    )
  }
}
