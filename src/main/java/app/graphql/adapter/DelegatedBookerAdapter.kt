/*
 * Maps an EmployeeInvite object with fields id and delegatedBooker to and from JSON. fromJson
 * collects both values in one name-selection loop and then builds the result, and toJson writes
 * them in the same order. StringAdapter handles id, and a nullable TypenameVariantAdapter chain
 * handles delegatedBooker.
 */
package app.graphql.adapter

import app.graphql.DelegatedBooker
import app.graphql.EmployeeInvite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DelegatedBookerAdapter : Adapter<EmployeeInvite> {
  val FIELD_NAMES = listOf("id", "delegatedBooker")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite {
    var id: String? = null
    var delegatedBooker: DelegatedBooker? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // With nullable(), a JSON null for delegatedBooker leaves the value null, unlike id.
        1 -> delegatedBooker = TypenameVariantAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id is forced with !!, so an invite without an id throws, while a missing
    // delegatedBooker is allowed.
    return EmployeeInvite(
      id = id!!,
      delegatedBooker = delegatedBooker,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeInvite,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("delegatedBooker")
    TypenameVariantAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.delegatedBooker)
  }
}
