package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.InviteOrEntry
import app.graphql.Pagination2
import app.graphql.Visitors
import di.ListUtils

public object PaginatedCollectionAdapter : Adapter<Visitors> {
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("collection", "pagination"))

    /**
     * The loop returns from its else branch instead of breaking. By then collection and pagination
     * must both have been read, or `!!` throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Visitors {
        var collection: List<InviteOrEntry?>? = null
        var pagination: Pagination2? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                // Entries of collection may be null. Only the list itself is required.
                0 -> collection = Adapters.a(Adapters.c(InviteOrEntryAdapter, true)).c(reader, customScalarAdapters)
                1 -> pagination = Adapters.c(EntriesInvitesPageAdapter, false).a(reader, customScalarAdapters)
                else -> return Visitors(
                    collection = collection!!,
                    pagination = pagination!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Visitors) {
        writer.y("collection")
        Adapters.a(Adapters.c(InviteOrEntryAdapter, true)).e(writer, customScalarAdapters, value.collection)
        writer.y("pagination")
        Adapters.c(EntriesInvitesPageAdapter, false).b(writer, customScalarAdapters, value.pagination)
    }

}
