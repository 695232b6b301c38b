/*
 * Produces Invite2 by reading "__typename" first, then rewinding the same object so
 * InviteFragmentAdapter.read can take the fragment fields. toJson writes __typename and then calls
 * InviteFragmentAdapter.write into the same open object.
 */
package app.graphql.adapter

import app.graphql.Invite2
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter4 : Adapter<Invite2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invite2 {
        var __typename: String? = null
        while (true) {
            // This pass records only __typename and ends on any other selectName result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // Uses read rather than fromJson; the reader must support rewind so that this second pass
        // starts at the object's first field.
        val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
        // Invite2 takes the fragment positionally; a missing __typename throws
        // NullPointerException.
        return Invite2(__typename = __typename!!, inviteFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invite2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val responseNames = InviteFragmentAdapter.RESPONSE_NAMES
        InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
    }
}
