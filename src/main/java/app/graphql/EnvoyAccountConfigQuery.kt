/*
 * Builds the EnvoyAccountConfig query, which returns desk settings per location: check-in rules,
 * workplace days and neighborhoods. The reply is parsed into EnvoyAccountConfigData. Because
 * locationIds is an Apollo Optional, the caller decides whether the variable is sent at all.
 */
package app.graphql

import app.graphql.adapter.EnvoyAccountConfigAdapter
import app.graphql2.AccountConfigSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class EnvoyAccountConfigQuery(
  val locationIds: Optional<List<String>?>,
) : Query<EnvoyAccountConfigData> {
  override fun id(): String = "364da170dfc144fc061f61526cc7859d95017eb0fe85d41776d124a7336e7e20"

  override fun document(): String =
      "query EnvoyAccountConfig(${'$'}locationIds: [ID!]) { envoyAccountConfig(locationIds: ${'$'}locationIds) { desksConfig { companyId desksLocations { id checkInDuration workplaceDays { active dayOfWeek startTime endTime } checkInRequiredBy neighborhoods { id name } } } } }"

  override fun name(): String = "EnvoyAccountConfig"

  override fun adapter(): Adapter<EnvoyAccountConfigData> = EnvoyAccountConfigAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(AccountConfigSelections.accountConfigField)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only a Present value writes the key. With Absent nothing is written and the variable is
    // simply not provided, which GraphQL treats differently from an explicit null.
    if (locationIds is Optional.Present) {
      writer.name("locationIds")
      // present() unwraps the Optional, nullable() lets a null list through as JSON null, and
      // list() writes each id as a string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, locationIds)
    }
  }
}
