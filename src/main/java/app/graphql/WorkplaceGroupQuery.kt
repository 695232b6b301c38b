/*
 * Defines the query that loads one workplace group by ID, optionally scoped to a location, along
 * with a page of its members. The caller supplies id, memberLimit and locationId. The document
 * also declares includeMembers, which has no property and is fixed to true in serializeVariables,
 * hashCode and toString. WorkplaceGroupAdapter parses the response into WorkplaceGroupData.
 */
package app.graphql

import app.graphql.adapter.WorkplaceGroupAdapter
import app.graphql2.WorkplaceGroupMembersSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public data class WorkplaceGroupQuery(
    public val id: String,
    public val memberLimit: Optional<Int?>,
    public val locationId: Optional<String?>,
) : Query<WorkplaceGroupData> {
  public override fun document(): String =
      "query WorkplaceGroup(\$id: ID!, \$includeMembers: Boolean!, \$memberLimit: Int, \$locationId: ID) { workplaceGroup(id: \$id, locationId: \$locationId) { __typename ...WorkplaceGroupFragment workplaceGroupMembersResponse(page: 1, limit: \$memberLimit) @include(if: \$includeMembers) { __typename ...WorkplaceGroupMembersFragment } } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment WorkplaceGroupMembersFragment on WorkplaceGroupMembersResponse { collection { employee { __typename ...EmployeeFragment } role } pagination { currentPage nextPage total } }"

  public override fun name(): String = "WorkplaceGroup"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)

    // Members are always requested.
    writer.name("includeMembers")
    BooleanAdapter.toJson(writer, customScalarAdapters, true)

    // Written only when memberLimit is an Optional.Present; otherwise the nullable $memberLimit is left out of
    // the variables.
    if (memberLimit is Optional.Present<Int?>) {
      writer.name("memberLimit")
      // For example, Optional.Present(10) writes "memberLimit": 10, while Optional.Present(null)
      // writes the key with an explicit null instead of leaving it out.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, memberLimit)
    }

    // Same rule as memberLimit: locationId is sent only when it is an Optional.Present.
    if (locationId is Optional.Present<String?>) {
      writer.name("locationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, locationId)
    }
  }

  public override fun adapter(): Adapter<WorkplaceGroupData> = WorkplaceGroupAdapter.obj(false)

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(WorkplaceGroupMembersSelections.workplaceGroupFields).build()

  /**
   * Constant identifier, independent of the variables.
   */
  public override fun id(): String = "cfcc916a621773dc115a8251bae47c7175b34bbe747e7516389f4fabefaee7ab"

  /**
   * Hashes the four values that toString shows; the includeMembers term is the constant
   * true.hashCode() (1231). Instances that differ only in memberLimit or locationId therefore
   * still hash by those fields, and instances equal under the data class equals hash alike.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + true.hashCode()
    result = 31 * result + memberLimit.hashCode()
    result = 31 * result + locationId.hashCode()
    return result
  }

  /**
   * Shows includeMembers=true even though it is not a property, mirroring the value
   * serializeVariables sends.
   */
  public override fun toString(): String =
      "WorkplaceGroupQuery(id=$id, includeMembers=true, memberLimit=$memberLimit, locationId=$locationId)"
}
