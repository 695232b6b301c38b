/*
 * Reads and writes an OnInvocationAttachmentContentLink, whose only field is a required url
 * string. fromReader loops over keys, matching them against urlFieldNames, and write emits the
 * single url key. Neither function opens or closes the surrounding JSON object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [OnInvocationAttachmentContentLink] (a single url) as JSON.
 */
public abstract class UrlAdapter : Adapter<OnInvocationAttachmentContentLink> {
  public companion object {
    /**
     * With one name, selectName can only give index 0 for a match.
     */
    public val urlFieldNames: List<String>

    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnInvocationAttachmentContentLink {
      var onInvocationAttachmentContentLink_Value_url: String? = null
      // Any result other than 0 ends the loop.
      while (true) {
        when (reader.selectName(urlFieldNames)) {
          0 -> onInvocationAttachmentContentLink_Value_url =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object had no url key, !! throws NullPointerException.
      return OnInvocationAttachmentContentLink(
        url = onInvocationAttachmentContentLink_Value_url!!
      )
    }

    /**
     * Writes the url key and value only, so the caller must wrap it in an object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnInvocationAttachmentContentLink
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    init {
      urlFieldNames = listOf("url")
    }
  }
}
