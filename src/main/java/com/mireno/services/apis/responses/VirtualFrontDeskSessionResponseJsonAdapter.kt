/*
 * Converts VirtualFrontDeskSessionResponse to and from JSON by walking only the top-level object.
 * Each of its two fields is handed to an adapter that Moshi supplies in the constructor, so nested
 * Data and Included parsing happens in those delegated adapters. fromJson matches keys by index
 * against options, so the order of names in Options.of must stay in step with the when branches.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
public class VirtualFrontDeskSessionResponseJsonAdapter : JsonAdapter<VirtualFrontDeskSessionResponse> {
  /**
   * selectName returns 0 for "data", 1 for "included", or -1 for any other key.
   */
  private val options: Options

  private val dataAdapter: JsonAdapter<VirtualFrontDeskSessionResponse.Data>

  private val nullableListOfIncludedAdapter:
      JsonAdapter<List<VirtualFrontDeskSessionResponse.Included>?>

  public constructor(moshi: Moshi) : super() {
    this.options = Options.of("data", "included")
    this.dataAdapter = moshi.adapter<VirtualFrontDeskSessionResponse.Data>(VirtualFrontDeskSessionResponse.Data::class.java, emptySet(), "data")
    // Types.newParameterizedType builds the List<Included> type, so Moshi returns a list adapter
    // whose elements go through the Included adapter.
    this.nullableListOfIncludedAdapter = moshi.adapter<List<VirtualFrontDeskSessionResponse.Included>?>(Types.newParameterizedType(List::class.java,
        VirtualFrontDeskSessionResponse.Included::class.java), emptySet(), "included")
  }

  override public fun toJson(writer: JsonWriter, value_: VirtualFrontDeskSessionResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("included")
    nullableListOfIncludedAdapter.toJson(writer, value_.included)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): VirtualFrontDeskSessionResponse {
    var data_: VirtualFrontDeskSessionResponse.Data? = null
    var included: List<VirtualFrontDeskSessionResponse.Included>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for data throws here at once, while a key that never appears is
        // caught later, when the object is built.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // An explicit null and an absent key both leave included null; a repeated key keeps its
        // last value.
        1 -> included = nullableListOfIncludedAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the unknown name together with its value keeps the reader aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"included":[]}, data_ is still null here, so missingProperty throws.
    return VirtualFrontDeskSessionResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        included = included
    )
  }

  /**
   * 53 is the exact length of the result: 21 characters for the prefix, 31 for the class name and
   * 1 for the closing parenthesis.
   */
  override public fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("VirtualFrontDeskSessionResponse").append(')') }
}
