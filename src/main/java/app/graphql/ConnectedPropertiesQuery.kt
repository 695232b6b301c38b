/*
 * Builds the ConnectedPropertiesQuery request, which asks for the connected properties of every
 * location in locationIdList, and names LocationsAdapter3 to parse the reply into LocationsData3.
 * Each property is read through PropertyFragment as id, address and name. The root selection tree
 * comes from locationsField under the query type.
 */
package app.graphql

import app.graphql.adapter.LocationsAdapter3
import app.graphql2.PropertyFields
import app.graphql2.locationsField
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class ConnectedPropertiesQuery(
  val locationIdList: List<String>,
) : Query<LocationsData3> {
  override fun id(): String = "6551c51fd021a744550e85f1d14309607ed61e53ad5bf1159085eab72e34f8cb"

  override fun document(): String =
      "query ConnectedPropertiesQuery(${'$'}locationIdList: [ID!]!) { locations(id: ${'$'}locationIdList) { connectedProperties { __typename ...PropertyFragment } } }  fragment PropertyFragment on Property { id address name }"

  override fun name(): String = "ConnectedPropertiesQuery"

  override fun adapter(): Adapter<LocationsData3> = LocationsAdapter3.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(locationsField)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("locationIdList")
    // The ids go out as a JSON array of strings, so listOf("a", "b") becomes ["a","b"]. The key is
    // written unconditionally, and an empty list is sent as [], matching the non-null [ID!]!
    // variable.
    StringAdapter.list().toJson(writer, customScalarAdapters, locationIdList)
  }
}
