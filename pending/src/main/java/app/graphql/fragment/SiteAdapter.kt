package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * address, companyName, latitude, longitude and logoUrl may be null. id, name,
 * nearVisitScreeningEnabled and timezone are required and throw NullPointerException when absent.
 */
object SiteAdapter : a_2<InviteLocation> {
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

  override fun a(reader: d, customScalarAdapters: A_2):
      InviteLocation {
    var address: String? = null
    var id: String? = null
    var companyName: String? = null
    var name: String? = null
    // latitude and longitude are read independently, so one can be set while the other stays null.
    var latitude: Double? = null
    var longitude: Double? = null
    var logoUrl: String? = null
    var nearVisitScreeningEnabled: Boolean? = null
    var timezone: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> address = c_2.i.a(
            reader,
            customScalarAdapters
        )
        1 -> id = c_2.a.a(
            reader,
            customScalarAdapters
        )
        2 -> companyName = c_2.i.a(
            reader,
            customScalarAdapters
        )
        3 -> name = c_2.a.a(
            reader,
            customScalarAdapters
        )
        4 -> latitude = c_2.j.a(
            reader,
            customScalarAdapters
        )
        5 -> longitude = c_2.j.a(
            reader,
            customScalarAdapters
        )
        6 -> logoUrl = c_2.i.a(
            reader,
            customScalarAdapters
        )
        7 -> nearVisitScreeningEnabled = c_2.f.a(
            reader,
            customScalarAdapters
        )
        8 -> timezone = c_2.a.a(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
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
   * Writes a key for every field, optional ones included, in the same order as RESPONSE_NAMES.
   */
  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    `value`: InviteLocation
  ) {
    writer.y("address")
    c_2.i.b(
        writer,
        customScalarAdapters,
        value.address
    )
    writer.y("id")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.id
    )
    writer.y("companyName")
    c_2.i.b(
        writer,
        customScalarAdapters,
        value.companyName
    )
    writer.y("name")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.name
    )
    writer.y("latitude")
    c_2.j.b(
        writer,
        customScalarAdapters,
        value.latitude
    )
    writer.y("longitude")
    c_2.j.b(
        writer,
        customScalarAdapters,
        value.longitude
    )
    writer.y("logoUrl")
    c_2.i.b(
        writer,
        customScalarAdapters,
        value.logoUrl
    )
    writer.y("nearVisitScreeningEnabled")
    c_2.f.b(
        writer,
        customScalarAdapters,
        value.nearVisitScreeningEnabled
    )
    writer.y("timezone")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.timezone
    )
  }
}
