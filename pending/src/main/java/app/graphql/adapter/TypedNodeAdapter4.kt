package app.graphql.adapter

import app.graphql.Invite2
import app.graphql.fragment.InviteFragmentAdapter
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TypedNodeAdapter4 : a_2<Invite2> {
    val RESPONSE_NAMES = listOf("__typename")
    /**
     * The first pass keeps only __typename. Every other field is read later from the same object
     * by InviteFragmentAdapter.
     */
    override fun a(reader: d, customScalarAdapters: A_2): Invite2 {
        var __typename: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    __typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // This must come after the rewind, because the loop above has already passed over the
        // fragment's fields.
        val inviteFragment = InviteFragmentAdapter.readInviteFragment(reader, customScalarAdapters)
        // A missing __typename throws here, even though the fragment read has already succeeded.
        return Invite2(__typename = __typename!!, inviteFragment)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: Invite2) {
        writer.y("__typename")
        c_2.a.b(writer, customScalarAdapters, value.__typename)
        val responseNames = InviteFragmentAdapter.RESPONSE_NAMES
        // The fragment writes into the same writer right after __typename, so its fields end up in
        // the same object.
        InviteFragmentAdapter.writeInviteFragment(writer, customScalarAdapters, value.inviteFragment)
    }
}
