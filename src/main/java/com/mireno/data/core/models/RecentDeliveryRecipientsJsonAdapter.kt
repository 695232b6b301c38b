/*
 * Converts RecentDeliveryRecipients to and from a JSON object with a single recipients array. Each
 * element is handled by the DeliveryRecipient adapter that Moshi resolves. Any other key is
 * skipped while reading.
 */
package com.mireno.data.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecentDeliveryRecipientsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentDeliveryRecipients>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipients")

    /**
     * The parameterized List<DeliveryRecipient> type makes Moshi build a list adapter that hands
     * each element to the DeliveryRecipient adapter.
     */
    private val recipientsAdapter: JsonAdapter<List<DeliveryRecipient>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryRecipient::class.java),
            emptySet(), "recipients")

    override fun toString(): String = "GeneratedJsonAdapter(RecentDeliveryRecipients)"

    /**
     * A null recipients value throws unexpectedNull and a missing key throws missingProperty, so
     * an empty array is the only way to produce no recipients.
     */
    override fun fromJson(reader: JsonReader): RecentDeliveryRecipients {
        var recipients: List<DeliveryRecipient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipients = recipientsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recipients", "recipients", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's whole value, however deeply nested, is consumed so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecentDeliveryRecipients(
            recipients = recipients ?: throw Util.missingProperty("recipients", "recipients",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecentDeliveryRecipients?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipients")
        recipientsAdapter.toJson(writer, value.recipients)
        writer.endObject()
    }
}
