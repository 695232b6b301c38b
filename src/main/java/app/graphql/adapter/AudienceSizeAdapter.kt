/*
 * Maps one audience-size object with a required location id, a required employee count object and
 * an optional visitor count object. The two counts are delegated to EmployeeCountsAdapter and
 * VisitorCountsAdapter. Reading returns from inside the field loop as soon as selectName reports
 * no further listed field. Writing emits the three fields in a fixed order.
 */
package app.graphql.adapter

import app.graphql.AnnouncementAudienceSize
import app.graphql.EmployeeAudienceCount
import app.graphql.VisitorAudienceCount
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AudienceSizeAdapter : Adapter<AnnouncementAudienceSize> {
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("locationId", "employeeAudienceCount", "visitorAudienceCount"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceSize {
        var locationId: String? = null
        var employeeAudienceCount: EmployeeAudienceCount? = null
        var visitorAudienceCount: VisitorAudienceCount? = null
        while (true) {
            // Fields may arrive in any order. Any index outside 0..2 builds the result, and a
            // missing locationId or employeeAudienceCount then throws from !!.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> employeeAudienceCount = EmployeeCountsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null here into a null visitorAudienceCount instead of
                // passing it to VisitorCountsAdapter. employeeAudienceCount has no such wrapper,
                // so a null there fails inside the object read.
                2 -> visitorAudienceCount = VisitorCountsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> return AnnouncementAudienceSize(
                    locationId = locationId!!,
                    employeeAudienceCount = employeeAudienceCount!!,
                    visitorAudienceCount = visitorAudienceCount
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementAudienceSize) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
        writer.name("employeeAudienceCount")
        EmployeeCountsAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeAudienceCount)
        writer.name("visitorAudienceCount")
        // A null visitor count is written as JSON null rather than the field being left out.
        VisitorCountsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.visitorAudienceCount)
    }

}
