/*
 * Converts RecentDeliveryRecipients to and from a JSON object with a single recipients key. The
 * array goes to Moshi's list adapter, which converts each element with the DeliveryRecipient
 * adapter. fromJson requires the key to be present and not null, and it skips unknown keys. An
 * empty array gives an empty list.
 */
package com.mireno.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecentDeliveryRecipientsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecentDeliveryRecipients>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipients")

  /**
   * Building the parameterized List type makes Moshi supply a list adapter, so a malformed element
   * throws from inside that adapter.
   */
  private val recipientsAdapter: JsonAdapter<List<DeliveryRecipient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeliveryRecipient::class.java), emptySet(), "recipients")

  override fun fromJson(reader: JsonReader): RecentDeliveryRecipients {
    var recipients: List<DeliveryRecipient>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull; if the key repeats, the last array wins.
        0 -> recipients = recipientsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipients", "recipients", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the recipients key throws missingProperty here instead of returning an
    // empty list.
    return RecentDeliveryRecipients(
        recipients = recipients ?: throw Util.missingProperty("recipients", "recipients", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecentDeliveryRecipients?) {
    if (value_ == null) {
      // A null value is rejected; a caller writing nullable values must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipients")
    recipientsAdapter.toJson(writer, value_.recipients)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RecentDeliveryRecipients)"
}
