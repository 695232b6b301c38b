/*
 * Converts CreateWorkplaceVisitRequest to and from an object with an optional list of already
 * scheduled employee ids and a required list of created visit requests. Each created request is
 * handled by TypedNodeAdapter6 inside a buffered object adapter, in both directions.
 */
package app.graphql.adapter

import app.graphql.CreateWorkplaceVisitRequest
import app.graphql.CreatedWorkplaceVisitRequest as CreatedWorkplaceVisitRequests
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ScheduleRequestsAdapter : Adapter<CreateWorkplaceVisitRequest> {
  val RESPONSE_NAMES = listOf("alreadyScheduledEmployeeIds", "createdWorkplaceVisitRequests")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateWorkplaceVisitRequest {
    var alreadyScheduledEmployeeIds: List<String>? = null
    var createdWorkplaceVisitRequests: List<CreatedWorkplaceVisitRequests>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list itself may be null, but each id inside it must be a non-null string.
        0 -> alreadyScheduledEmployeeIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // This list is not wrapped in nullable, so a JSON null here is rejected.
        1 -> createdWorkplaceVisitRequests = TypedNodeAdapter6.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only createdWorkplaceVisitRequests is asserted; a missing alreadyScheduledEmployeeIds just
    // stays null.
    return CreateWorkplaceVisitRequest(
        alreadyScheduledEmployeeIds = alreadyScheduledEmployeeIds,
        createdWorkplaceVisitRequests = createdWorkplaceVisitRequests!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateWorkplaceVisitRequest) {
    writer.name("alreadyScheduledEmployeeIds")
    // A null id list is written as JSON null.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.alreadyScheduledEmployeeIds)
    writer.name("createdWorkplaceVisitRequests")
    TypedNodeAdapter6.obj(true).list().toJson(writer, customScalarAdapters, value.createdWorkplaceVisitRequests)
  }
}
