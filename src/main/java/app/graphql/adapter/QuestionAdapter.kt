/*
 * Converts a sign-in form field, SignInField, between JSON and objects. fromJson walks the object
 * with selectName, stores each value by its position in FIELD_NAMES, and builds the result once no
 * known name remains. identifier and localized may be null; every other field is required. The
 * kind string is mapped onto the FieldKind enum by raw value, and toJson writes that raw value
 * back, so both directions use the same string form.
 */
package app.graphql.adapter

import app.graphql.SignInField
import app.schema.FieldKind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object QuestionAdapter : Adapter<SignInField> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInField {
    var identifier: String? = null
    var kind: FieldKind? = null
    var localized: String? = null
    var name: String? = null
    var position: Int? = null
    var required: Boolean? = null
    var allowVisitorRespondents: Boolean? = null
    var options: List<String>? = null

    while (true) {
      // Indices 0 to 7 follow FIELD_NAMES. Any other value ends the object and triggers the
      // return, where every field used with !! must have been seen; for example, an object without
      // position throws NullPointerException.
      when (reader.selectName(FIELD_NAMES)) {
        // identifier accepts JSON null and also stays null when the key is absent.
        0 -> identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // raw values without a matching constant map to UNKNOWN__
        1 -> kind = reader.nextString()!!.let {
          FieldKind.values().find { e -> e.rawValue == it } ?: FieldKind.UNKNOWN__
        }
        2 -> localized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> allowVisitorRespondents = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        // options is a required list of non-null strings, copied into a new ArrayList when the
        // result is built.
        7 -> options = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> return SignInField(identifier = identifier, kind = kind!!, localized = localized,
            name = name!!, position = position!!, required = required!!, allowVisitorRespondents =
            allowVisitorRespondents!!, options = ArrayList(options!!))
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignInField,
  ) {
    writer.name("identifier")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.identifier)
    writer.name("kind")
    // Writes the enum's raw value, the same string that fromJson matches against.
    writer.value(value.kind.rawValue)
    writer.name("localized")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.localized)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("allowVisitorRespondents")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowVisitorRespondents)
    writer.name("options")
    StringAdapter.list().toJson(writer, customScalarAdapters, (value.options as List<String>))
  }

  /**
   * This order fixes the indices used in fromJson; changing it without changing the when branches
   * would store values in the wrong fields.
   */
  val FIELD_NAMES: List<String> = listOf("identifier", "kind", "localized", "name", "position",
      "required", "allowVisitorRespondents", "options")
}
