/*
 * Decodes and encodes the polymorphic attachment content object according to its __typename.
 * fromJson reads __typename first. Then, for each inline fragment whose type condition matches, it
 * rewinds the reader and hands the whole object to that fragment's adapter, so the reader must be
 * buffered, as InvocationAttachmentAdapter arranges with obj(true). toJson writes __typename and
 * then lets each non-null fragment write its own fields into the same object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable

object AttachmentContentAdapter : Adapter<Content> {
    val FIELD_NAMES:List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Content {
        // Stays null until the __typename field is read; both type-condition checks below depend
        // on it.
        var typename: String? = null

        while(true) {
             when (reader.selectName(FIELD_NAMES)) {
                 0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                 else -> {
                     // Without a typename no type condition can be evaluated, so reading stops
                     // with an exception instead of building a Content.
                     if(typename==null){
                         throw IllegalStateException("__typename was not found")
                     }

                     // each inline fragment is read only when the typename matches its type condition
                     val condition0:Boolean =
                         possibleTypes("InvocationAttachmentContentLink").evaluate(customScalarAdapters.adapterContext.variables(),typename,customScalarAdapters.adapterContext, null)

                     var invocationAttachmentContentLink: OnInvocationAttachmentContentLink? = null

                     if(condition0) {
                         // Rewinding returns to the start of the object so the link fragment sees
                         // every field, including those passed over while looking for __typename.
                         reader.rewind()

                         invocationAttachmentContentLink =
                             UrlAdapter.fromReader(reader, customScalarAdapters)
                     }

                     val condition1:Boolean =
                         possibleTypes("InvocationAttachmentContentText").evaluate(
                             customScalarAdapters.adapterContext.variables(),
                             typename,
                             customScalarAdapters.adapterContext
                         , null)

                     var invocationAttachmentContentText: OnInvocationAttachmentContentText? = null

                     // This check is independent of the link condition. For typename
                     // InvocationAttachmentContentText, condition0 is false and condition1 is
                     // true, giving Content(typename, null, text fragment). A typename matching
                     // neither condition leaves both fragments null.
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Content
    ) {
        writer.name("__typename")

        StringAdapter.toJson(writer,customScalarAdapters,value.__typename)

        if(value.onInvocationAttachmentContentLink != null) {
            UrlAdapter.write(writer, customScalarAdapters, value.onInvocationAttachmentContentLink!!)
        }

        if(value.onInvocationAttachmentContentText != null) {
            TextAdapter.toJson(writer, customScalarAdapters, value.onInvocationAttachmentContentText!!)
        }
    }
}
