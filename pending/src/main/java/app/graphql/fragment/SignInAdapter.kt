package app.graphql.fragment

import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.navigation.ComposeHelpers
import collections.ListUtils
import java.time.Instant
import java.util.Date

object SignInAdapter : Adapter<SignInEntry> {
    val FIELD_NAMES = ListUtils.asList("id","signedInAt","signedInVia")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInEntry {

        var id: String? = null
        var signedInAt: Date? = null
        var signedInVia: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // The value is taken as epoch milliseconds and wrapped in a Date.
                1 -> signedInAt = Date(ComposeHelpers.readEpochMillis(reader))
                2 -> signedInVia = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are required, so a missing one throws here.
        return SignInEntry(id = id!!, signedInVia = signedInVia!!, signedInAt = signedInAt!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInEntry) {
        writer.name("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("signedInAt")
        // Written as an ISO-8601 instant string, not as the millisecond count that fromJson reads.
        writer.value(Instant.ofEpochMilli(value.signedInAt.time).toString())
        writer.name("signedInVia")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.signedInVia)
    }
}
