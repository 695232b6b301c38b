/*
 * Reads and writes the top-level AnnouncementResponse object, handing the whole "feed" value to
 * the Feed adapter obtained from Moshi and skipping every other key.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnnouncementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnnouncementResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed")

  private val feedAdapter: JsonAdapter<AnnouncementResponse.Feed> =
      moshi.adapter(AnnouncementResponse.Feed::class.java, emptySet(), "feed")

  override fun fromJson(reader: JsonReader): AnnouncementResponse {
    var feed: AnnouncementResponse.Feed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Read the value as non-null. Report an error if it is null.
          feed = feedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
        }
      }
    }
    // feed has no default, so unlike the Meta adapter there is no mask or reflective constructor.
    // An absent key throws missingProperty here, while a JSON null that is present already threw
    // unexpectedNull inside the loop.
    reader.endObject()
    return AnnouncementResponse(
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AnnouncementResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    feedAdapter.toJson(writer, value.feed)
    writer.endObject()
  }

  /**
   * 42 is exactly the length of "GeneratedJsonAdapter(" (21), the type name (20) and the closing
   * parenthesis (1).
   */
  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AnnouncementResponse").append(')')
  }
}
