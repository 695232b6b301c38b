/*
 * Reads and writes VirtualFrontDeskReason, an object whose shape depends on its __typename.
 * fromJson first scans the object for __typename and tests it against the type conditions of two
 * fragments. For each match it rewinds the reader and parses the whole object again with that
 * fragment's adapter. The result keeps the typename plus up to two fragment values, each null when
 * its condition did not match. toJson writes __typename and then the fields of each non-null
 * fragment into the same object.
 */
package app.graphql.adapter

import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment as VirtualFrontDeskClosesAt
import app.graphql.fragment.VirtualFrontDeskClosesAtAdapter
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment as VisitorDeskClosure
import app.graphql.fragment.VisitorDeskClosureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object SessionMetadataAdapter2 : Adapter<app.graphql.VirtualFrontDeskReason> {
    val RESPONSE_FIELDS = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): app.graphql.VirtualFrontDeskReason {
        var __typename: String? = null
        var creatableMetadataFragment: VirtualFrontDeskClosesAt? = null
        var uncreatableMetadataFragment: VisitorDeskClosure? = null
        // This first pass only looks for __typename; other keys are skipped and the loop stops
        // when the object ends.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename neither fragment can be chosen, so reading stops with
        // IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // Each fragment is read again from the start only when its type condition matches __typename
        if (possibleTypes("VirtualFrontDeskSessionCreatableMetadata").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext, null
            )
        ) {
            // rewind moves back to the start of the current object, which needs a reader that has
            // buffered it; the fragment adapter then reads the same keys from the beginning.
            reader.rewind()
            creatableMetadataFragment = VirtualFrontDeskClosesAtAdapter.fromJson(reader, customScalarAdapters)
        }
        // This test runs independently of the first one. With __typename
        // VirtualFrontDeskSessionUnCreatableMetadata only this branch runs, leaving
        // creatableMetadataFragment null, and a typename matching neither condition returns with
        // both fragments null.
        if (possibleTypes("VirtualFrontDeskSessionUnCreatableMetadata").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext, null
            )
        ) {
            reader.rewind()
            uncreatableMetadataFragment = VisitorDeskClosureAdapter.fromJson(reader, customScalarAdapters)
        }
        return app.graphql.VirtualFrontDeskReason(
            __typename,
            creatableMetadataFragment,
            uncreatableMetadataFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.VirtualFrontDeskReason,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields go straight into the current object after __typename, with no key of
        // their own, so the output is flat like the input fromJson reads.
        if (value.virtualFrontDeskSessionCreatableMetadataFragment != null) {
            VirtualFrontDeskClosesAtAdapter.toJson(
                writer,
                customScalarAdapters,
                value.virtualFrontDeskSessionCreatableMetadataFragment
            )
        }
        if (value.virtualFrontDeskSessionUnCreatableMetadataFragment != null) {
            VisitorDeskClosureAdapter.toJson(writer, customScalarAdapters, value.virtualFrontDeskSessionUnCreatableMetadataFragment)
        }
    }
}
