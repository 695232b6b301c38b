/*
 * Converts a UserDatum3 pair of field and value to and from JSON, where field is required and
 * value may be null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FieldValueAdapter : Adapter<UserDatum3> {
  val RESPONSE_NAMES = listOf(
      "field",
      "value"
  )

  /**
   * The two names are accepted in either order. {"field":"x"} yields a datum whose value is null,
   * while {"value":"y"} alone throws NullPointerException at field!!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserDatum3 {
    var field: String? = null
    var value: String? = null
    while (true) {
      when (reader.selectName(
          RESPONSE_NAMES
      )) {
        0 -> field = StringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        1 -> value = NullableStringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
    return UserDatum3(
        field = field!!,
        value = value
    )
  }

  /**
   * value is always written, as JSON null when absent, so both names appear in every output object
   * in the fixed order field, then value.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserDatum3
  ) {
    writer.name("field")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.field
    )
    writer.name("value")
    NullableStringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.value
    )
  }
}
