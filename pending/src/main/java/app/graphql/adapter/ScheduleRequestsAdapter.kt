package app.graphql.adapter

import app.graphql.CreateWorkplaceVisitRequest
import app.graphql.CreatedWorkplaceVisitRequests

object ScheduleRequestsAdapter : D.a_2<CreateWorkplaceVisitRequest> {
  /**
   * Index 0 is alreadyScheduledEmployeeIds and index 1 is createdWorkplaceVisitRequests; keep this
   * order in step with the when branches.
   */
  val RESPONSE_NAMES = listOf("alreadyScheduledEmployeeIds", "createdWorkplaceVisitRequests")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): CreateWorkplaceVisitRequest {
    var alreadyScheduledEmployeeIds: List<String>? = null
    var createdWorkplaceVisitRequests: List<CreatedWorkplaceVisitRequests>? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> alreadyScheduledEmployeeIds = D.c_2.b(D.c_2.a(D.c_2.a)).a(reader, customScalarAdapters)
        1 -> createdWorkplaceVisitRequests = D.c_2.a(D.c_2.c(TypedNodeAdapter6, true)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only createdWorkplaceVisitRequests is required, and its !! throws if it is absent;
    // alreadyScheduledEmployeeIds may stay null.
    return CreateWorkplaceVisitRequest(
        alreadyScheduledEmployeeIds = alreadyScheduledEmployeeIds,
        createdWorkplaceVisitRequests = createdWorkplaceVisitRequests!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: CreateWorkplaceVisitRequest) {
    // Both field names are always written, whether or not alreadyScheduledEmployeeIds is null.
    writer.y("alreadyScheduledEmployeeIds")
    D.c_2.b(D.c_2.a(D.c_2.a)).b(writer, customScalarAdapters, value.alreadyScheduledEmployeeIds)
    writer.y("createdWorkplaceVisitRequests")
    D.c_2.a(D.c_2.c(TypedNodeAdapter6, true)).e(writer, customScalarAdapters, value.createdWorkplaceVisitRequests)
  }
}
