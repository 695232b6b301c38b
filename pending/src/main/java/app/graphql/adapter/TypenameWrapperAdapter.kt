package app.graphql.adapter

import app.graphql.AddInvite
import app.graphql.fragment.InviteFragmentAdapter
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Pairs __typename with the invite fragment, which is read from the same JSON object.
 */
object TypenameWrapperAdapter: Adapter<AddInvite> {
    val RESPONSE_NAMES = "__typename".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddInvite {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // field parsing logic for object/interface/union does not advance the reader, rewind it now
                    reader.rewind()

                    val inviteFragment = InviteFragmentAdapter.readInviteFragment(reader, customScalarAdapters)

                    // typename!! throws NullPointerException if __typename was absent. The
                    // fragment is parsed first, so its errors surface before this one.
                    return AddInvite(typename!!, inviteFragment)
                }
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddInvite) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No name is written before the fragment, so its fields go into the same object as
        // __typename.
        InviteFragmentAdapter.writeInviteFragment(writer, customScalarAdapters, value.inviteFragment)
    }
}
