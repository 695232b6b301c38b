/*
 * Converts LiveMapResponse.ResourceType to and from a JSON object with three string keys, id, name
 * and op, all required and non-null. toJson writes them in a fixed order. fromJson accepts any
 * order and skips unknown keys, failing on an explicit null at the key or on a key still missing
 * after the object ends.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveMapResponse_ResourceTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveMapResponse.ResourceType>() {
  /**
   * The order sets the indices 0 to 2 that the when in fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "op")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toJson(writer: JsonWriter, value_: LiveMapResponse.ResourceType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("op")
    stringAdapter.toJson(writer, value_.op)
    writer.endObject()
  }

  /**
   * There are no constructor defaults here, so the direct constructor is always used and no mask
   * or reflection is needed.
   */
  override fun fromJson(reader: JsonReader): LiveMapResponse.ResourceType {
    var id: String? = null
    var name: String? = null
    var op: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "name", "name", reader)
        }
        2 -> {
          op = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("op",
              "op", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveMapResponse.ResourceType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        op = op ?: throw Util.missingProperty("op", "op", reader)
    )
  }

  /**
   * The capacity 50 is the exact output length: 21 for the prefix, 28 for the class name and one
   * for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("LiveMapResponse.ResourceType").append(')')
  }
}
