package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AnnouncementAudienceSize
import app.graphql.EmployeeAudienceCount
import app.graphql.VisitorAudienceCount
import di.ListUtils

public object AudienceSizeAdapter : Adapter<AnnouncementAudienceSize> {
    /**
     * The branch numbers in fromJson are positions in this list, so reordering the list means
     * renumbering the branches.
     */
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("locationId", "employeeAudienceCount", "visitorAudienceCount"))

    /**
     * locationId and employeeAudienceCount are required, and visitorAudienceCount is optional. A
     * response without visitorAudienceCount yields null in that field. A response without
     * employeeAudienceCount throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceSize {
        var locationId: String? = null
        var employeeAudienceCount: EmployeeAudienceCount? = null
        var visitorAudienceCount: VisitorAudienceCount? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> locationId = Adapters.a.a(reader, customScalarAdapters) as String?
                1 -> employeeAudienceCount = Adapters.c(EmployeeCountsAdapter, false).a(reader, customScalarAdapters)
                2 -> visitorAudienceCount = Adapters.b(Adapters.c(VisitorCountsAdapter, false)).a(reader, customScalarAdapters)
                else -> return AnnouncementAudienceSize(
                    locationId = locationId!!,
                    employeeAudienceCount = employeeAudienceCount!!,
                    visitorAudienceCount = visitorAudienceCount
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementAudienceSize) {
        writer.y("locationId")
        Adapters.a.b(writer, customScalarAdapters, value.locationId)
        writer.y("employeeAudienceCount")
        Adapters.c(EmployeeCountsAdapter, false).b(writer, customScalarAdapters, value.employeeAudienceCount)
        writer.y("visitorAudienceCount")
        Adapters.b(Adapters.c(VisitorCountsAdapter, false)).b(writer, customScalarAdapters, value.visitorAudienceCount)
    }

}
