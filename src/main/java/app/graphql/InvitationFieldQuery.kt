/*
 * Describes InvitationFieldQuery. A single location id is sent, and the server returns that
 * location's sign-in flows with their field pages and fields. LocationListAdapter decodes the
 * reply into LocationsData4.
 */
package app.graphql

import app.graphql.adapter.LocationListAdapter
import app.graphql2.LocationSignInSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class InvitationFieldQuery(
  public val locationId: String,
) : Query<LocationsData4> {
  public override fun id(): String =
      "8259a9756398910555ad482c105cd84fef59675bbb96b81bcbd030fdc8907f4a"

  public override fun name(): String = "InvitationFieldQuery"

  /**
   * The id argument takes a list, so the one locationId is wrapped as [$locationId] inside the
   * text. The reply is still a list of locations.
   */
  public override fun document(): String =
      "query InvitationFieldQuery(${'$'}locationId: ID!) { locations(id: [${'$'}locationId]) { id flows { id name localizedName enabled additionalGuests signInFieldPage { enabled position signInFields { identifier kind localized name position required allowVisitorRespondents options } } } } }"

  public override fun adapter(): Adapter<LocationsData4> = LocationListAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(LocationSignInSelections.fieldDefinitionSelections).build()
}
