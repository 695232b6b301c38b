package app.graphql.fragment

import app.schema.AttachmentType

object InvocationAttachmentAdapter : D.a_2<Attachment> {
    val FIELD_NAMES: List<String> = listOf("invocationLogId", "type", "label", "content")

    override fun a(
        reader: H.d,
        customScalarAdapters: D.A_2
    ): Attachment {
        var invocationLogId: String? = null
        var type: AttachmentType? = null
        var label: String? = null
        var content: Content? = null


        while (true) {
            when (reader.U(FIELD_NAMES)) {

                0 -> invocationLogId = D.c_2.a.a(reader, customScalarAdapters)

                1 -> {
                    // A null type name throws here; only non-null unknown names reach the
                    // fallback.
                    val name: String = reader.D()!!
                    val values: Array<AttachmentType> = AttachmentType.values()
                    val count: Int = values.size

                    type = null
                    for (index: Int in 0 until count) {
                        val enumItem: AttachmentType = values[index]
                        if (enumItem.rawValue == name) {
                            type = enumItem
                            break
                        }
                    }

                    // Names with no matching rawValue fall back to UNKNOWN__ instead of failing,
                    // so values the server adds later still parse.
                    if (type == null) {
                        type = AttachmentType.UNKNOWN__
                    }

                }
                2 -> label = D.c_2.a.a(reader, customScalarAdapters)
                3 -> content = D.c_2.c(
                        AttachmentContentAdapter, true
                    ).a(reader, customScalarAdapters)
                else -> {
                    // All four fields are required; any missing one throws NullPointerException.
                    return Attachment(invocationLogId!!, type!!, label!!, content!!)
                }
            }
        }
    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: Attachment
    ) {

        writer.y("invocationLogId")
        D.c_2.a.b(writer, customScalarAdapters, value.invocationLogId)
        writer.y("type")
        // UNKNOWN__ is written as its own rawValue, because the unmatched name is not kept.
        writer.F(value.type.rawValue)
        writer.y("label")
        D.c_2.a.b(writer, customScalarAdapters, value.label)
        writer.y("content")
        D.c_2.c(
            AttachmentContentAdapter, true
        ).b(writer, customScalarAdapters, value.content)
    }
}
