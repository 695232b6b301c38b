package app.graphql.fragment

object AttachmentContentAdapter : D.a_2<Content> {
    val FIELD_NAMES:List<String> = listOf("__typename")

    override fun a(
        reader: H.d,
        customScalarAdapters: D.A_2
    ): Content {
        var typename: String? = null

        while(true) {
             when (reader.U(FIELD_NAMES)) {
                 0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
                 else -> {
                     // Without __typename neither inline fragment can be chosen, so the object is
                     // rejected.
                     if(typename==null){
                         throw IllegalStateException("__typename was not found")
                     }

                     // each inline fragment is read only when the typename matches its type condition
                     val condition0:Boolean =
                         T5.g0_2.c(T5.g0_2.d("InvocationAttachmentContentLink"), customScalarAdapters.a.k(),typename,customScalarAdapters.a)

                     var invocationAttachmentContentLink: OnInvocationAttachmentContentLink? = null

                     if(condition0) {
                         // Rewinding lets the fragment adapter read the fields from the start,
                         // after __typename was already consumed.
                         reader.rewind()

                         invocationAttachmentContentLink =
                             UrlAdapter.fromJson(reader, customScalarAdapters)
                     }

                     val condition1:Boolean =
                         T5.g0_2.c(
                             T5.g0_2.d("InvocationAttachmentContentText"),
                             customScalarAdapters.a.k(),
                             typename,
                             customScalarAdapters.a
                         )

                     var invocationAttachmentContentText: OnInvocationAttachmentContentText? = null

                     // The two conditions are checked independently; if both hold, the object is
                     // rewound and read twice.
                     if (condition1) {
                         reader.rewind()

                         invocationAttachmentContentText =
                             TextAdapter.fromJson(reader, customScalarAdapters)
                     }

                     return Content(typename,
                         invocationAttachmentContentLink,
                         invocationAttachmentContentText)
                 }
             }
        }
    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: Content
    ) {
        writer.y("__typename")

        D.c_2.a.b(writer,customScalarAdapters,value.typename)

        // Only the fragments set while reading are written, after __typename.
        if(value.contentLink != null) {
            UrlAdapter.toJson(writer, customScalarAdapters, value.contentLink!!)
        }

        if(value.contentText != null) {
            TextAdapter.toJson(writer, customScalarAdapters, value.contentText!!)
        }
    }
}
