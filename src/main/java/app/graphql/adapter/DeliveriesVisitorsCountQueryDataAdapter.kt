/*
 * Converts the JSON data of DeliveriesVisitorsCountQuery, which holds a nullable list of cards and
 * a nullable visitors object, into DeliveriesVisitorsCountQueryData and back. The root adapter
 * hands each field to a private nested adapter: CardAdapter for each card and VisitorsAdapter for
 * visitors. VisitorsAdapter passes each collection entry to CollectionAdapter, which hands its
 * flow to FlowAdapter. Each nested object is wrapped with obj(false), so the nested adapters see
 * only that object's fields and never rewind. selectName matches only the names in each
 * RESPONSE_NAMES list, and any other JSON field is skipped.
 */
package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.DeliveriesVisitorsCountQueryData
import app.graphql.DeliveriesVisitorsCountQueryData.Card
import app.graphql.DeliveriesVisitorsCountQueryData.Collection
import app.graphql.DeliveriesVisitorsCountQueryData.Flow
import app.graphql.DeliveriesVisitorsCountQueryData.OnEntry
import app.graphql.DeliveriesVisitorsCountQueryData.OnInvite
import app.graphql.DeliveriesVisitorsCountQueryData.Visitors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Reads the response of DeliveriesVisitorsCountQuery. The inline fragments of the cards and of
 * the visitors are read in one pass: every field the document selects is collected, and the
 * __typename says which branch they belong to.
 */
object DeliveriesVisitorsCountQueryDataAdapter : Adapter<DeliveriesVisitorsCountQueryData> {
    /**
     * The index order here fixes the when branches in fromJson: 0 is cards and 1 is visitors.
     */
    val RESPONSE_NAMES = listOf("cards", "visitors")

    /**
     * __typename is required, so a missing one throws a NullPointerException at the !!. id may be
     * absent or null.
     */
    private object CardAdapter : Adapter<Card> {
        val RESPONSE_NAMES = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
            var typename: String? = null
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Card(typename!!, id)
        }

        // id is written only when set, so a card read without an id is written back with no id
        // field rather than with an explicit null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            if (value.id != null) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
            }
        }
    }

    /**
     * employeeCentric is a nullable Boolean, so an absent field and a JSON null both give null.
     */
    private object FlowAdapter : Adapter<Flow> {
        val RESPONSE_NAMES = listOf("employeeCentric")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Flow {
            var employeeCentric: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> employeeCentric = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Flow(employeeCentric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Flow) {
            writer.name("employeeCentric")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.employeeCentric)
        }
    }

    private object CollectionAdapter : Adapter<Collection> {
        val RESPONSE_NAMES = listOf("__typename", "id", "expectedArrivalTime", "signedInAt", "flow")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Collection {
            var typename: String? = null
            var id: String? = null
            var expectedArrivalTime: Date? = null
            var signedInAt: Date? = null
            var flow: Flow? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> expectedArrivalTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> signedInAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> flow = FlowAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The typename picks the branch only after the loop. For example, { __typename:
            // "Entry", id: "e1", signedInAt: null } gives onInvite = null and onEntry =
            // OnEntry("e1", Date(0), null). For "Invite" or "Entry" the id must be present, or the
            // !! throws. A missing date falls back to Date(0), the epoch. Any other typename gives
            // two null branches and needs no id.
            return Collection(
                typename!!,
                if (typename == "Invite") OnInvite(id!!, expectedArrivalTime ?: Date(0), flow) else null,
                if (typename == "Entry") OnEntry(id!!, signedInAt ?: Date(0), flow) else null
            )
        }

        /**
         * Writes the fields of the branch that is set after __typename. A Date(0) filled in by
         * fromJson goes out through the non-null DateAdapter as a real date, so a date that was
         * missing on read is not written back as null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Collection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            value.onInvite?.let {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, it.id)
                writer.name("expectedArrivalTime")
                DateAdapter.toJson(writer, customScalarAdapters, it.expectedArrivalTime)
                writer.name("flow")
                FlowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, it.flow)
            }
            value.onEntry?.let {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, it.id)
                writer.name("signedInAt")
                DateAdapter.toJson(writer, customScalarAdapters, it.signedInAt)
                writer.name("flow")
                FlowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, it.flow)
            }
        }
    }

    /**
     * collection is a nullable list whose items are non-null objects. An absent field leaves it
     * null.
     */
    private object VisitorsAdapter : Adapter<Visitors> {
        val RESPONSE_NAMES = listOf("collection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Visitors {
            var collection: List<Collection>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> collection = CollectionAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Visitors(collection)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Visitors) {
            writer.name("collection")
            CollectionAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.collection)
        }
    }

    /**
     * Both root fields are optional: an absent or null field leaves its property null instead of
     * failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveriesVisitorsCountQueryData {
        var cards: List<Card>? = null
        var visitors: Visitors? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cards = CardAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> visitors = VisitorsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeliveriesVisitorsCountQueryData(cards, visitors)
    }

    /**
     * Both names are always written, with an explicit null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveriesVisitorsCountQueryData) {
        writer.name("cards")
        CardAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
        writer.name("visitors")
        VisitorsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.visitors)
    }
}
