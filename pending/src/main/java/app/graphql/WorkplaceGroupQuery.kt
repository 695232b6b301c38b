package app.graphql

import app.graphql.adapter.WorkplaceGroupAdapter
import app.graphql2.WorkplaceGroupMembersSelections
import app.schema.Query
import D.A_2
import D.S_2
import D.X_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import T5.y3_2

/**
 * includeMembers is not a property: d(), hashCode() and toString() all hard-code it as true.
 */
public data class WorkplaceGroupQuery(
    public val id: String,
    public val memberLimit: y3_2<Int?>,
    public val locationId: y3_2<String?>,
) : a0<WorkplaceGroupData> {
  /**
   * The members page is fixed at 1 in the query text; only its limit is a variable.
   */
  public override fun b(): String =
      "query WorkplaceGroup(\$id: ID!, \$includeMembers: Boolean!, \$memberLimit: Int, \$locationId: ID) { workplaceGroup(id: \$id, locationId: \$locationId) { __typename ...WorkplaceGroupFragment workplaceGroupMembersResponse(page: 1, limit: \$memberLimit) @include(if: \$includeMembers) { __typename ...WorkplaceGroupMembersFragment } } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment WorkplaceGroupMembersFragment on WorkplaceGroupMembersResponse { collection { employee { __typename ...EmployeeFragment } role } pagination { currentPage nextPage total } }"

  public override fun name(): String = "WorkplaceGroup"

  public override fun d(writer: e_2, customScalarAdapters: A_2) {
    writer.y("id")
    c_2.a.b(writer, customScalarAdapters, id)

    // Members are always requested.
    writer.y("includeMembers")
    c_2.f.b(writer, customScalarAdapters, true)

    // Written only when memberLimit is an X_2; otherwise the nullable $memberLimit is left out of
    // the variables.
    if (memberLimit is X_2<Int?>) {
      writer.y("memberLimit")
      c_2.d(c_2.k).d(writer, customScalarAdapters, memberLimit)
    }

    // Same rule as memberLimit: locationId is sent only when it is an X_2.
    if (locationId is X_2<String?>) {
      writer.y("locationId")
      c_2.d(c_2.i).d(writer, customScalarAdapters, locationId)
    }
  }

  public override fun a(): S_2<WorkplaceGroupData> = c_2.c(WorkplaceGroupAdapter, false)

  public override fun c(): r_2 = r_2(
    "data",
    Query.type,
    null,
    emptyList(),
    emptyList(),
    WorkplaceGroupMembersSelections.workplaceGroupFields
  )

  public override fun id(): String = "cfcc916a621773dc115a8251bae47c7175b34bbe747e7516389f4fabefaee7ab"

  /**
   * Mixes in the constant true for includeMembers; equals still compares only id, memberLimit and
   * locationId.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + true.hashCode()
    result = 31 * result + memberLimit.hashCode()
    result = 31 * result + locationId.hashCode()
    return result
  }

  public override fun toString(): String =
      "WorkplaceGroupQuery(id=$id, includeMembers=true, memberLimit=$memberLimit, locationId=$locationId)"
}
