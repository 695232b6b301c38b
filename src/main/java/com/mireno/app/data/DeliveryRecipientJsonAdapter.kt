/*
 * Converts DeliveryRecipient to and from a JSON object with the keys employeeId, email and name.
 * fromJson collects each key into a nullable local and skips unknown keys. It then builds the
 * record, throwing when employeeId or name is missing. toJson writes the keys in a fixed order.
 */
package com.mireno.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryRecipientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryRecipient>() {
  /**
   * The index of each name here is the number matched in fromJson's when branches, so the two must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employeeId", "email", "name")

  private val employeeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "employeeId")

  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): DeliveryRecipient {
    var employeeId: Int? = null
    var email: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent key throws
        // missingProperty after the loop. For example, {"name":"A"} fails with employeeId missing.
        0 -> employeeId = employeeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeId", "employeeId", reader)
        // Email accepts JSON null and an absent key, and both leave it null.
        1 -> email = emailAdapter.fromJson(reader)
        2 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the later value has already overwritten the earlier one by this point.
    return DeliveryRecipient(
        employeeId = employeeId ?: throw Util.missingProperty("employeeId", "employeeId", reader),
        email = email,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryRecipient?) {
    if (value_ == null) {
      // A null value is rejected; a caller writing nullable values must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employeeId")
    employeeIdAdapter.toJson(writer, value_.employeeId)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryRecipient)"
}
