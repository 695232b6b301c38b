/*
 * Maps a Visitors page. collection is an array whose elements go through InviteOrEntryAdapter as
 * buffered objects, and pagination is one unbuffered object read by EntriesInvitesPageAdapter.
 * Reading returns from inside the loop when selectName finds no further listed field, so both
 * fields must have appeared by then, in either order.
 */
package app.graphql.adapter

import app.graphql.Collection3
import app.graphql.Pagination2
import app.graphql.Visitors
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object PaginatedCollectionAdapter : Adapter<Visitors> {
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("collection", "pagination"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Visitors {
        var collection: List<Collection3>? = null
        var pagination: Pagination2? = null
        while (true) {
            // Indexes 0 and 1 fill the fields in whichever order they arrive. Any other result
            // builds Visitors, throwing at !! if either field is missing, and copies the
            // collection into a new ArrayList.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> collection = InviteOrEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> pagination = EntriesInvitesPageAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> return Visitors(
                    ArrayList(collection!!),
                    pagination!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Visitors) {
        writer.name("collection")
        InviteOrEntryAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.collection as List<Collection3>))
        writer.name("pagination")
        EntriesInvitesPageAdapter.obj(false).toJson(writer, customScalarAdapters, value.pagination)
    }

}
