/*
 * Converts an invocation attachment object to Attachment and back. fromJson reads invocationLogId,
 * type, label and content. It maps type to AttachmentType by its raw string and delegates content
 * to AttachmentContentAdapter through a buffered obj(true) wrapper. toJson writes the same four
 * fields in the same order.
 */
package app.graphql.fragment

import app.schema.AttachmentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object InvocationAttachmentAdapter : Adapter<Attachment> {
    val FIELD_NAMES: List<String> = listOf("invocationLogId", "type", "label", "content")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Attachment {
        var invocationLogId: String? = null
        var type: AttachmentType? = null
        var label: String? = null
        var content: Content? = null


        while (true) {
            when (reader.selectName(FIELD_NAMES)) {

                0 -> invocationLogId = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> {
                    // The name is matched by a linear scan over AttachmentType.values() comparing
                    // each rawValue. A name equal to no rawValue falls through the loop and
                    // becomes UNKNOWN__, so an unrecognised value still parses.
                    val name: String = reader.nextString()!!
                    val values: Array<AttachmentType> = AttachmentType.values()
                    val count: Int = values.size

                    // Reset before the scan so that a repeated type field is matched afresh
                    // instead of keeping the earlier result.
                    type = null
                    for (index: Int in 0 until count) {
                        val enumItem: AttachmentType = values[index]
                        if (enumItem.rawValue == name) {
                            type = enumItem
                            break
                        }
                    }

                    if (type == null) {
                        type = AttachmentType.UNKNOWN__
                    }

                }
                2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the content object, which AttachmentContentAdapter needs
                // because it rewinds the reader once per matching fragment.
                3 -> content = AttachmentContentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> {
                    // All four fields are required; any one that is missing throws a
                    // NullPointerException at its !!.
                    return Attachment(invocationLogId!!, type!!, label!!, content!!)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Attachment
    ) {

        writer.name("invocationLogId")
        StringAdapter.toJson(writer, customScalarAdapters, value.invocationLogId)
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("content")
        AttachmentContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
}
