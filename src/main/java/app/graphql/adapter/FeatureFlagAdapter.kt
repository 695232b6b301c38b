/*
 * Converts the create object of a front-desk call setting into CreateOutcome and back. The
 * required enabled flag is read directly. The required reason goes to the nested ReasonAdapter,
 * wrapped with obj(true), which buffers that object so it can be read more than once.
 * ReasonAdapter reads __typename first, then rewinds and rereads the same object with each
 * fragment adapter whose type condition the typename meets. toJson mirrors this, writing the
 * typename and whichever fragment fields are set into one reason object.
 */
package app.graphql.adapter

import app.graphql.CreateOutcome
import app.graphql.Reason
import app.graphql.fragment.VirtualFrontDeskClosesAtAdapter
import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment
import app.graphql.fragment.VisitorDeskClosureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * The "create" object of a front-desk call setting: { enabled reason { __typename
 * ...VirtualFrontDeskSessionCreatableMetadataFragment ...VirtualFrontDeskSessionUnCreatableMetadataFragment } }.
 */
object FeatureFlagAdapter : Adapter<CreateOutcome> {
    private val RESPONSE_NAMES = listOf("enabled", "reason")

    /**
     * A missing enabled or reason fails with an IllegalStateException naming that field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOutcome {
        var enabled: Boolean? = null
        var reason: Reason? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> reason = ReasonAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateOutcome(
            enabled = checkNotNull(enabled) { "enabled was not found" },
            reason = checkNotNull(reason) { "reason was not found" }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOutcome) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("reason")
        ReasonAdapter.obj(true).toJson(writer, customScalarAdapters, value.reason)
    }

    /** The reason: __typename, then each fragment whose type matches, read again from the object's start. */
    private object ReasonAdapter : Adapter<Reason> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails here, before any fragment is tried.
            checkNotNull(typename) { "__typename was not found" }
            // The two checks run independently, each behind its own rewind. A typename matching
            // neither type leaves both fragments null. For example, __typename
            // "VirtualFrontDeskSessionCreatableMetadata" gives a creatable fragment and a null
            // uncreatable one.
            val context = customScalarAdapters.adapterContext
            var creatable: VirtualFrontDeskSessionCreatableMetadataFragment? = null
            if (possibleTypes("VirtualFrontDeskSessionCreatableMetadata").evaluate(context.variables(), typename, context, null)) {
                // Each fragment adapter must start at the object's first field, so the reader goes
                // back to the start before each read.
                reader.rewind()
                creatable = VirtualFrontDeskClosesAtAdapter.fromJson(reader, customScalarAdapters)
            }
            var uncreatable: VirtualFrontDeskSessionUnCreatableMetadataFragment? = null
            if (possibleTypes("VirtualFrontDeskSessionUnCreatableMetadata").evaluate(context.variables(), typename, context, null)) {
                reader.rewind()
                uncreatable = VisitorDeskClosureAdapter.fromJson(reader, customScalarAdapters)
            }
            return Reason(typename, creatable, uncreatable)
        }

        /**
         * The fragment adapters add their fields to the same object after __typename, and a null
         * fragment writes nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.virtualFrontDeskSessionCreatableMetadataFragment?.let {
                VirtualFrontDeskClosesAtAdapter.toJson(writer, customScalarAdapters, it)
            }
            value.virtualFrontDeskSessionUnCreatableMetadataFragment?.let {
                VisitorDeskClosureAdapter.toJson(writer, customScalarAdapters, it)
            }
        }
    }
}
