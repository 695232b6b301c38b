/*
 * Converts Flow to and from GraphQL JSON. Flow is a configuration record with an id, a name, an
 * optional localizedName, two boolean switches and a nested signInFieldPage. fromJson walks the
 * object's fields in whatever order they arrive, uses each field's index in RESPONSE_NAMES to pick
 * the adapter, and builds Flow only after the loop ends. toJson writes the six fields in list
 * order. The nested page is handled by SignInOptionsAdapter through obj(false), which hands the
 * reader over directly instead of buffering it.
 */
package app.graphql.adapter

import app.graphql.Flow
import app.graphql.SignInFieldPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object FieldConfigAdapter : Adapter<Flow> {
  /**
   * The indexes in this list are the case numbers in fromJson, so reordering the list means
   * renumbering every branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "name", "localizedName", "enabled", "additionalGuests", "signInFieldPage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Flow {
    var id: String? = null
    var name: String? = null
    var localizedName: String? = null
    var enabled: Boolean? = null
    var additionalGuests: Boolean? = null
    var signInFieldPage: SignInFieldPage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> localizedName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> additionalGuests = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> signInFieldPage = SignInOptionsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field except localizedName is required; a missing one throws NullPointerException at
    // its !!, and arguments are checked in the order written.
    return Flow(
      id = id!!,
      name = name!!,
      localizedName = localizedName,
      enabled = enabled!!,
      additionalGuests = additionalGuests!!,
      signInFieldPage = signInFieldPage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Flow) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("localizedName")
    // A null localizedName is written as JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedName)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("additionalGuests")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.additionalGuests)
    writer.name("signInFieldPage")
    SignInOptionsAdapter.obj(false).toJson(writer, customScalarAdapters, value.signInFieldPage)
  }
}
