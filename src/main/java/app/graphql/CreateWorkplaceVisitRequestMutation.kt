/*
 * Defines the mutation that requests workplace visits on one date for a list of employees at one
 * location. The reply lists the employee ids that were already scheduled and the visit requests
 * that were created. The Apollo runtime sends the document text or its id and writes the three
 * variables through serializeVariables. It then reads the reply through the adapter into
 * CreateWorkplaceVisitRequestData, guided by the compiled selections for the mutation root.
 */
package app.graphql

import app.graphql.adapter.CreateWorkplaceVisitRequestAdapter
import app.graphql2.WorkplaceVisitRequestSelections
import app.schema.BuiltinTypes
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.util.ArrayList
import java.util.Date
import com.apollographql.apollo3.api.Query

data class CreateWorkplaceVisitRequestMutation(
  val date: Date,
  val employeeIDs: ArrayList<String>,
  val locationID: String,
) : Mutation<CreateWorkplaceVisitRequestData> {
  override fun id(): String = "11f3b6c7d14b2911446dfa08675ec1b4304337d5f6cbed6a71701c097194e8a2"

  override fun name(): String = "CreateWorkplaceVisitRequest"

  override fun document(): String =
      "mutation CreateWorkplaceVisitRequest(\$date: Date!, \$employeeIDs: [ID!]!, \$locationID: ID!) { createWorkplaceVisitRequest(date: \$date, employeeIds: \$employeeIDs, locationId: \$locationID) { alreadyScheduledEmployeeIds createdWorkplaceVisitRequests { __typename ...WorkplaceVisitFragment } } }  fragment WorkplaceVisitFragment on WorkplaceVisitRequest { id date invitee { id name } inviters { id name } state createdAt updatedAt location { id name logoUrl } }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type,
  ).selections(WorkplaceVisitRequestSelections.createWorkplaceVisitRequestFields).build()

  override fun adapter(): Adapter<CreateWorkplaceVisitRequestData> = CreateWorkplaceVisitRequestAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("date")
    // The date is written by whatever adapter is registered for the Date custom scalar, so its
    // wire format comes from that registration rather than from this class.
    customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, date)
    writer.name("employeeIDs")
    // Each id in employeeIDs is written as a JSON string inside an array, and an empty list goes
    // out as []. The names written here must match the document's variables: employeeIDs here,
    // even though the mutation argument is spelled employeeIds.
    StringAdapter.list().toJson(writer, customScalarAdapters, employeeIDs)
    writer.name("locationID")
    StringAdapter.toJson(writer, customScalarAdapters, locationID)
  }
}
