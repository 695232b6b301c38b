/*
 * Converts a polymorphic JSON object into a Collection2 and back, keyed on its __typename.
 * fromJson first scans for __typename and then runs two independent type checks, Invite and Entry.
 * For each check that passes, it rewinds the reader and lets VisitorFlowAdapter or
 * SignedInAtAdapter parse the same object from its start. As a result both, one or neither branch
 * may be filled. toJson writes __typename and then the branches that are present, flat into the
 * object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.Collection2
import app.graphql.OnEntry
import app.graphql.OnInviteSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object InviteOrEntryAdapter2 : Adapter<Collection2> {
    /**
     * Only __typename is selected here; every other field of the object is left for the branch
     * adapters, which reread the object after a rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Collection2 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails here with a message, because both type checks below need it.
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }

        // check for on invite

        var onInvite: OnInviteSummary? = null
        if (TypeChecks
                .matches(
                    possibleTypes("Invite"),
                    customScalarAdapters.adapterContext.variables(),
                    typeName,
                    customScalarAdapters.adapterContext
                )
        ) {
            // Rewinding returns to the start of the current object, which the __typename scan has
            // already moved past; without it the branch reader would miss the object's fields.
            reader.rewind()
            onInvite = VisitorFlowAdapter.readVisitorFlow(reader, customScalarAdapters)
        }

        // check for on entry

        var onEntry: OnEntry? = null
        if (TypeChecks
                .matches(
                    possibleTypes("Entry"),
                    customScalarAdapters.adapterContext.variables(),
                    typeName,
                    customScalarAdapters.adapterContext
                )
        ) {
            reader.rewind()
            onEntry = SignedInAtAdapter.fromJson(reader, customScalarAdapters)
        }

        return Collection2(
            __typename = typeName,
            onInvite = onInvite,
            onEntry = onEntry,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Collection2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Branch fields are written straight after __typename with no nesting, mirroring how
        // fromJson reads them from one object.
        value.onInvite?.let {
            VisitorFlowAdapter.writeVisitorFlow(writer, customScalarAdapters, it)
        }
        value.onEntry?.let {
            SignedInAtAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
