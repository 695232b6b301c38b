package app.graphql

import app.graphql.adapter.LocationListAdapter
import app.graphql2.LocationSignInSelections
import app.schema.QueryType

/**
 * Loads the sign-in flows and their field definitions for one location.
 */
public data class InvitationFieldQuery(
  public val locationId: String,
) : D.a0<InvitationFieldData> {
  public override fun id(): String =
      "8259a9756398910555ad482c105cd84fef59675bbb96b81bcbd030fdc8907f4a"

  public override fun name(): String = "InvitationFieldQuery"

  /**
   * The single locationId is wrapped in a list because locations takes a list of ids, so the reply
   * is a list read by LocationListAdapter.
   */
  public override fun b(): String =
      "query InvitationFieldQuery(${'$'}locationId: ID!) { locations(id: [${'$'}locationId]) { id flows { id name localizedName enabled additionalGuests signInFieldPage { enabled position signInFields { identifier kind localized name position required allowVisitorRespondents options } } } } }"

  public override fun a(): D.S_2<InvitationFieldData> = D.c_2.c(LocationListAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    QueryType.type,
    null,
    emptyList(),
    emptyList(),
    LocationSignInSelections.fieldDefinitionSelections
  )
}
