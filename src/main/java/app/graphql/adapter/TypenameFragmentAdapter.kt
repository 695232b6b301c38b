/*
 * Serializes EditInvite, which pairs an object's __typename with an invite fragment read from the
 * same JSON object. fromJson reads the names once to take __typename, then
 * InviteFragmentAdapter.read parses the object again. toJson writes __typename and then lets
 * InviteFragmentAdapter.write add the fragment's fields after it.
 */
package app.graphql.adapter

import app.graphql.EditInvite
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<EditInvite> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditInvite {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        // The rewind above requires a reader that can go back, such as the buffered one that
        // Apollo's obj(true) supplies. This call then parses every invite field.
        val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
        // This runs after the fragment read, so a missing __typename throws only once that read
        // has finished.
        val typename_ = typename!!

        return EditInvite(
                __typename = typename_,
                inviteFragment = inviteFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditInvite) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
    }
}
