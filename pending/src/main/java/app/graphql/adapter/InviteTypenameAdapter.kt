/*
 * Decodes and encodes an object whose shape depends on its __typename. The reader loop first
 * collects only the typename. Then, for each of the two possible types the typename satisfies, the
 * reader is rewound and the matching fragment adapter reads the same object again. Writing goes
 * the other way: it emits __typename, then the fields of whichever fragments are non-null, all
 * into the one current object.
 */
package app.graphql.adapter

import app.graphql.OnInvite3
import app.graphql.OnSelfCertify3
import app.graphql.ScreeningCard2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object InviteTypenameAdapter : Adapter<ScreeningCard2> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The reader must support rewind, because up to two extra passes are made over the same
     * object. The typename loop stops on any selectName result other than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreeningCard2 {
        var typename: String? = null
        var onInvite: OnInvite3? = null
        var onSelfCertify: OnSelfCertify3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // A missing __typename fails here with an IllegalStateException, before any fragment is
        // tried.
        check(typename != null) { "__typename was not found" }
        // Each inline fragment is read again from the start when the typename matches it
        val compiledType = possibleTypes("Invite")
        val adapterContext = customScalarAdapters.adapterContext
        if (evaluate(compiledType, adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            onInvite = VisitRequestAdapter.read(reader, customScalarAdapters)
        }
        val compiledType2 = possibleTypes("SelfCertify")
        if (evaluate(compiledType2, adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            onSelfCertify = TypedNodeAdapter7.read(reader, customScalarAdapters)
        }

        // If the typename satisfies both conditions, both fragments are filled. If it satisfies
        // neither, both stay null and only __typename is carried.
        return ScreeningCard2(
                __typename = typename!!,
                onInvite = onInvite,
                onSelfCertify = onSelfCertify
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScreeningCard2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onInvite != null) {
            VisitRequestAdapter.write(writer, customScalarAdapters, value.onInvite)
        }
        if (value.onSelfCertify != null) {
            TypedNodeAdapter7.write(writer, customScalarAdapters, value.onSelfCertify)
        }
    }
}
