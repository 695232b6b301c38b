/*
 * Converts a text attachment between a JSON object holding one required "text" string and an
 * OnInvocationAttachmentContentText.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter: Adapter<OnInvocationAttachmentContentText> {
    val fieldNames = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInvocationAttachmentContentText {
        var text: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // If the object has no "text" field, text!! throws NullPointerException once
                // selectName stops yielding index 0.
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return OnInvocationAttachmentContentText(text!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInvocationAttachmentContentText) {
        writer.name("text")
        // There are no begin-object or end-object calls here, so the caller must already have
        // opened the enclosing object.
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
