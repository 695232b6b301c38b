/*
 * Turns an invite object into OnInvite2 and back. read scans for __typename, rewinds, and lets
 * InviteFragmentAdapter.read parse the same object. write emits __typename and then the fields
 * from InviteFragmentAdapter.write. Both functions sit on the companion of an abstract class and
 * are called without an instance.
 */
package app.graphql.adapter

import app.graphql.fragment.InviteFragment
import app.graphql.fragment.InviteFragmentAdapter
import app.graphql.OnInvite2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class TypenameFragmentAdapter3 : Adapter<OnInvite2> {
    companion object {
        val RESPONSE_FIELDS = listOf("__typename")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInvite2 {
            var typename: String? = null
            var inviteFragment: InviteFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind is unconditional: the invite fragment is always parsed from the start of
            // the object, whatever __typename held.
            reader.rewind()
            inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
            // A missing __typename surfaces only here, as NullPointerException from !!, after the
            // fragment has been parsed.
            return OnInvite2(
                typename = typename!!, inviteFragment = inviteFragment
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInvite2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
        }
    }
}
