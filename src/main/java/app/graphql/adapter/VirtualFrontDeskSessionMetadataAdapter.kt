package app.graphql.adapter

import app.graphql.Reason2
import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

/**
 * Reads and writes Reason2, a polymorphic object whose __typename decides which of two fragment
 * shapes it carries. fromJson first scans the object for __typename. For each fragment it then
 * asks whether the typename satisfies that fragment's type condition; if so, it rewinds and lets
 * the fragment's adapter read the whole object. A fragment whose condition fails stays null, so a
 * typename that matches neither leaves both fragments null. toJson writes __typename and then the
 * fields of every fragment present, all into the same object.
 */
object VirtualFrontDeskSessionMetadataAdapter: Adapter<Reason2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason2 {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike the single-type adapters, a missing __typename fails here with an
        // IllegalStateException carrying this message. The fragment choices below cannot be made
        // without the typename.
        check(__typename != null) {
            "__typename was not found"
        }

        // Each fragment is read again from the start, only when the typename matches its type condition
        val adapterContext = customScalarAdapters.adapterContext
        var virtualFrontDeskSessionCreatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment? = null
        // possibleTypes builds a condition that holds when __typename is one of the named types.
        // evaluate tests that condition using the operation variables and the adapter context.
        if(possibleTypes("VirtualFrontDeskSessionCreatableMetadata").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            // This rewind matters because the typename scan has already moved the reader through
            // the object's fields.
            reader.rewind()
            virtualFrontDeskSessionCreatableMetadataFragment = app.graphql.fragment.VirtualFrontDeskClosesAtAdapter.fromJson(reader, customScalarAdapters)
        }
        var virtualFrontDeskSessionUnCreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment? = null
        if(possibleTypes("VirtualFrontDeskSessionUnCreatableMetadata").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            // The rewind is needed here as well, because the first fragment's adapter may already
            // have read to the end of the object.
            reader.rewind()
            virtualFrontDeskSessionUnCreatableMetadataFragment = app.graphql.fragment.VisitorDeskClosureAdapter.fromJson(reader, customScalarAdapters)
        }

        return Reason2(
            __typename = __typename,
            virtualFrontDeskSessionCreatableMetadataFragment = virtualFrontDeskSessionCreatableMetadataFragment,
            virtualFrontDeskSessionUnCreatableMetadataFragment = virtualFrontDeskSessionUnCreatableMetadataFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Fragments that are null are skipped, so only the fields of fragments that matched on
        // reading appear after __typename in the output.
        value.virtualFrontDeskSessionCreatableMetadataFragment?.let {
        app.graphql.fragment.VirtualFrontDeskClosesAtAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.virtualFrontDeskSessionUnCreatableMetadataFragment?.let {
        app.graphql.fragment.VisitorDeskClosureAdapter.toJson(writer, customScalarAdapters, it)
        }
    }

    val RESPONSE_NAMES = listOf("__typename")
}
