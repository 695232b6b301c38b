package app.graphql.adapter

import app.graphql.SignInField
import app.schema.FieldKind
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object QuestionAdapter : Adapter<SignInField> {
  /**
   * Only identifier and localized may be absent. Any other missing field throws at its !! once the
   * object ends.
   */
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
      when (reader.selectName(FIELD_NAMES)) {
        0 -> identifier = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // raw values without a matching constant map to UNKNOWN__
        1 -> kind = reader.nextString()!!.let {
          FieldKind.values().find { e -> e.rawValue == it } ?: FieldKind.UNKNOWN__
        }
        2 -> localized = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> position = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> required = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> allowVisitorRespondents = Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        7 -> options = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        else -> return SignInField(identifier = identifier, kind = kind!!, localized = localized,
            name = name!!, position = position!!, required = required!!, allowVisitorRespondents =
            allowVisitorRespondents!!, options = options!!)
      }
    }
  }

  /**
   * Fields go out in FIELD_NAMES order, and kind is written as its rawValue string, matching the
   * lookup in fromJson.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignInField,
  ) {
    writer.name("identifier")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.identifier)
    writer.name("kind")
    // An UNKNOWN__ kind writes that constant's rawValue, not the raw string that was read.
    writer.value(value.kind.rawValue)
    writer.name("localized")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.localized)
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("position")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("required")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("allowVisitorRespondents")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowVisitorRespondents)
    writer.name("options")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.options)
  }

  /**
   * An entry's index here is its branch number in fromJson, so the list and the when must change
   * together.
   */
  val FIELD_NAMES: List<String> = listOf("identifier", "kind", "localized", "name", "position",
      "required", "allowVisitorRespondents", "options")
}
