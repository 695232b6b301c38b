/*
 * Parses and writes a Reason value, a GraphQL object whose shape depends on its __typename.
 * fromJson first reads only __typename. Then, for each of two concrete type names, it rewinds the
 * reader and lets a fragment adapter read that same object again, so at most one of the two
 * fragments is filled. toJson writes __typename and then lets each present fragment write its
 * fields into the same object. Opening and closing the JSON object is not done here.
 */
package app.graphql.adapter

import app.graphql.Reason
import app.graphql.fragment.VirtualFrontDeskClosesAtAdapter
import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment
import app.graphql.fragment.VisitorDeskClosureAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object VirtualFrontDeskSessionAdapter : Adapter<Reason> {

    /**
     * Only __typename is picked out by the first loop; the fragment fields are read later by the
     * fragment adapters after rewinding.
     */
    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Reason {

        var typename: String? = null
        // The loop ends at the first selectName result other than index 0, for example at the end
        // of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        var __typename_VirtualFrontDeskSessionCreatableMetadata = typename
        // Throws IllegalStateException with "__typename was not found" when the object had no
        // __typename, because the type matching below needs it.
        check(__typename_VirtualFrontDeskSessionCreatableMetadata != null) {"__typename was not found"}

        val creatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment?
        if (evaluate(possibleTypes("VirtualFrontDeskSessionCreatableMetadata"), customScalarAdapters.adapterContext.variables(), __typename_VirtualFrontDeskSessionCreatableMetadata, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            creatableMetadataFragment = VirtualFrontDeskClosesAtAdapter.fromJson(reader, customScalarAdapters)
        } else creatableMetadataFragment = null

        var __typename_VirtualFrontDeskSessionUnCreatableMetadata = __typename_VirtualFrontDeskSessionCreatableMetadata
        val uncreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment?
        if (evaluate(possibleTypes("VirtualFrontDeskSessionUnCreatableMetadata"), customScalarAdapters.adapterContext.variables(), __typename_VirtualFrontDeskSessionUnCreatableMetadata, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            uncreatableMetadataFragment = VisitorDeskClosureAdapter.readFrom(reader, customScalarAdapters)
        } else uncreatableMetadataFragment = null

        return Reason(
                __typename_VirtualFrontDeskSessionCreatableMetadata,
                creatableMetadataFragment,
                uncreatableMetadataFragment
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        if (value.creatableMetadataFragment != null) { VirtualFrontDeskClosesAtAdapter.toJson(writer, customScalarAdapters, value.creatableMetadataFragment) }
        if (value.uncreatableMetadataFragment != null) { VisitorDeskClosureAdapter.writeTo(writer, customScalarAdapters, value.uncreatableMetadataFragment) }
    }
}
