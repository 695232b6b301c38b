/*
 * Converts a ScreeningCard, a typed object whose contents depend on its __typename, to and from
 * JSON. fromJson scans for __typename, throws if it is absent, and then runs two independent type
 * checks, Invite and SelfCertify. For each check that passes, it rewinds and lets
 * VisitorInviteDataAdapter.readFrom or TypenameUnionAdapter.readFrom parse the whole object again.
 * Branches whose check fails stay null. toJson writes __typename and then whichever branches are
 * non-null, flat into the caller's object.
 */
package app.graphql.adapter

import app.graphql.OnInviteDetails
import app.graphql.OnSelfCertify2
import app.graphql.ScreeningCard
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object InviteOrSelfCertifyAdapter : Adapter<ScreeningCard> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreeningCard {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This check turns a missing __typename into an IllegalStateException with a message,
        // before either type check runs.
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }

        // check for on invite

        var onInvite: OnInviteDetails? = null
        if (TypeChecks
                .matches(
                    possibleTypes("Invite"),
                    customScalarAdapters.adapterContext.variables(),
                    typeName,
                    customScalarAdapters.adapterContext
                )
        ) {
            // Each branch reader needs the object from its first field, so the reader is rewound
            // before every branch, not just once.
            reader.rewind()
            onInvite = VisitorInviteDataAdapter.readFrom(reader, customScalarAdapters)
        }

        // check for on self certify

        var onSelfCertify: OnSelfCertify2? = null
        if (TypeChecks
                .matches(
                    possibleTypes("SelfCertify"),
                    customScalarAdapters.adapterContext.variables(),
                    typeName,
                    customScalarAdapters.adapterContext
                )
        ) {
            // This check is separate from the Invite one, so a typename accepted by both would
            // fill both fields, each from its own rewound pass.
            reader.rewind()
            onSelfCertify = TypenameUnionAdapter.readFrom(reader, customScalarAdapters)
        }

        return ScreeningCard(
            __typename = typeName,
            onInvite = onInvite,
            onSelfCertify = onSelfCertify,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScreeningCard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Branch fields follow __typename with no nesting, so both branches, when present, share
        // one JSON object.
        value.onInvite?.let {
            VisitorInviteDataAdapter.writeTo(writer, customScalarAdapters, it)
        }
        value.onSelfCertify?.let {
            TypenameUnionAdapter.writeTo(writer, customScalarAdapters, it)
        }
    }
}
