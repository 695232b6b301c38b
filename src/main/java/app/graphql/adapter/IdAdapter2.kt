/*
 * Turns a JSON object with one id string into a CreateUserDocument, and writes it back the same
 * way.
 */
package app.graphql.adapter

import app.graphql.CreateUserDocument
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdAdapter2: Adapter<CreateUserDocument> {
  public val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocument {
    var userDocumentId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The value read under the JSON key id is held in userDocumentId and later passed as the
        // model's id parameter.
        0 -> userDocumentId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If id is absent or null, the !! throws, so no CreateUserDocument is ever built without an
    // id.
    return CreateUserDocument(
      id = userDocumentId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUserDocument
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
