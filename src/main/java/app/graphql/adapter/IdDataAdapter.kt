/*
 * Reads an object carrying a single String id into AddUser and writes it back, using StringAdapter
 * for the value.
 */
package app.graphql.adapter

import app.graphql.AddUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdDataAdapter : Adapter<AddUser> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddUser {
    var id: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only the id field is recognised; the loop ends on the first selectName result other than
        // 0.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing id makes !! throw NullPointerException.
    return AddUser(
        id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddUser
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
