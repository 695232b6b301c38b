/*
 * Handles AddInvite as __typename plus an invite fragment read from the same JSON object. After
 * capturing __typename, the reader is rewound and InviteFragmentAdapter.read parses the object
 * again.
 */
package app.graphql.adapter

import app.graphql.AddInvite
import app.graphql.fragment.InviteFragmentAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter: Adapter<AddInvite> {
    val RESPONSE_NAMES = "__typename".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddInvite {
        var typename: String? = null

        // selectName recognises only __typename here. When it stops matching, the fragment is
        // parsed, and a null typename then makes the !! throw.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // field parsing logic for object/interface/union does not advance the reader, rewind it now
                    reader.rewind()

                    val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)

                    return AddInvite(typename!!, inviteFragment)
                }
            }
        }
    }

    /**
     * __typename is written before the fragment fields, matching the read order, and no object
     * braces are emitted here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddInvite) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
    }
}
