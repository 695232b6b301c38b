package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object FieldValueAdapter : a_2<UserDatum3> {
  val RESPONSE_NAMES = listOf(
      "field",
      "value"
  )

  /**
   * field is required and throws NullPointerException when absent; value may be null.
   */
  override fun a(reader: d, customScalarAdapters: A_2):
      UserDatum3 {
    var field: String? = null
    var value: String? = null
    while (true) {
      when (reader.U(
          RESPONSE_NAMES
      )) {
        0 -> field = c_2.a.a(
            reader,
            customScalarAdapters
        )
        1 -> value = c_2.i.a(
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

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    `value`: UserDatum3
  ) {
    writer.y("field")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.field
    )
    // The value key is always written, even when value is null.
    writer.y("value")
    c_2.i.b(
        writer,
        customScalarAdapters,
        value.value
    )
  }
}
