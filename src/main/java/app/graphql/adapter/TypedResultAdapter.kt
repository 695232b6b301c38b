/*
 * Reads and writes the AcceptWorkplaceVisitRequest result. __typename is read first, then the
 * reader is rewound so InviteFragmentAdapter can read the whole object into inviteFragment.
 * AcceptWorkplaceVisitRequestAdapter wraps this adapter with obj(true), which gives it the
 * buffered reader that the rewind relies on.
 */
package app.graphql.adapter

import app.graphql.AcceptWorkplaceVisitRequest
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedResultAdapter : Adapter<AcceptWorkplaceVisitRequest> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptWorkplaceVisitRequest {
        var typename: String? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        reader.rewind()
        val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)

        // If __typename never appeared, the !! throws a NullPointerException, and it does so only
        // after the fragment has already been parsed.
        return AcceptWorkplaceVisitRequest(
                __typename = typename!!,
                inviteFragment = inviteFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptWorkplaceVisitRequest) {
        // The fragment's fields follow __typename in the same object, with no nesting of their
        // own.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        InviteFragmentAdapter.RESPONSE_NAMES
        InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
    }
}
