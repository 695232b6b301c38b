/*
 * Converts a visit record between the fields of one JSON object and a WorkplaceVisitFragment.
 * Nested invitee, inviters and location objects are delegated to NamedItemAdapter,
 * NamedEntityAdapter and BrandAdapter through obj(), which enters and leaves each nested object.
 * All eight fields are required on reading. The two timestamps take different forms in each
 * direction: they are read through readLong as epoch milliseconds but written as instant strings.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers.readLong
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.time.Instant
import java.util.Date

object InvitationAdapter: Adapter<WorkplaceVisitFragment> {
    val fieldNames = listOf("id", "date", "invitee", "inviters", "state", "createdAt", "updatedAt", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceVisitFragment {
        var id: String? = null
        var date: Date? = null
        var invitee: Invitee? = null
        var inviters: List<Inviter>? = null
        var state: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var location: Location3? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The date is read with whichever adapter customScalarAdapters holds for
                // BuiltinTypes.date, and toJson uses the same lookup to write it.
                1 -> date = customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
                2 -> invitee = NamedItemAdapter.obj().fromJson(reader, customScalarAdapters)
                // The list read here is copied into a new ArrayList when the fragment is built.
                3 -> inviters =
                    NamedEntityAdapter.obj().list().fromJson(reader, customScalarAdapters)
                4 -> state = StringAdapter.fromJson(reader, customScalarAdapters)
                // Date(Long) takes readLong's result as milliseconds since the epoch, so 1500
                // gives 1.5 seconds after 1970-01-01T00:00:00Z.
                5 -> createdAt = readLong(reader).let { Date(it) }
                6 -> updatedAt = readLong(reader).let { Date(it) }
                7 -> location = BrandAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> return WorkplaceVisitFragment(
                    id!!,
                    date!!,
                    invitee!!,
                    ArrayList(inviters!!),
                    state!!,
                    createdAt!!,
                    updatedAt!!,
                    location!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceVisitFragment) {
        writer.name("id")
        // The JSON "id" field carries the fragment's visitId property.
        StringAdapter.toJson(writer, customScalarAdapters, value.visitId)
        writer.name("date")
        customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, value.date)
        writer.name("invitee")
        NamedItemAdapter.obj().toJson(writer, customScalarAdapters, value.invitee)
        writer.name("inviters")
        NamedEntityAdapter.obj().list().toJson(writer, customScalarAdapters, (value.inviters as List<Inviter>))
        writer.name("state")
        StringAdapter.toJson(writer, customScalarAdapters, value.state)
        // Timestamps are written as ISO-8601 instants
        writer.name("createdAt")
        // Date.time is epoch milliseconds, so a createdAt of 1500 writes
        // "1970-01-01T00:00:01.500Z".
        writer.value(Instant.ofEpochMilli(value.createdAt.time).toString())
        writer.name("updatedAt")
        writer.value(Instant.ofEpochMilli(value.updatedAt.time).toString())
        writer.name("location")
        BrandAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    }
}
