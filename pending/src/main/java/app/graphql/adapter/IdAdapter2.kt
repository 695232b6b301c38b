package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.CreateUserDocument
import app.json.JsonReader
import app.json.JsonWriter

public object IdAdapter2: Adapter<CreateUserDocument> {
  public val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocument {
    // The JSON key is "id" but the model property is userDocumentId. toJson must keep writing "id"
    // so its output reads back here.
    var userDocumentId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userDocumentId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without id throws on the assertion.
    return CreateUserDocument(
      userDocumentId = userDocumentId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUserDocument
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.userDocumentId)
  }
}
