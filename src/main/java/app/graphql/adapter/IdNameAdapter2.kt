/*
 * Decodes and encodes a TicketCategory as an object with string "id" and "name" fields.
 * TicketCategoriesAdapter applies it to each list element through obj(false).list().
 */
package app.graphql.adapter

import app.graphql.TicketCategory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter2 : Adapter<TicketCategory> {
    /**
     * Index 0 fills id and index 1 fills name, so reordering this list means reordering the
     * branches as well.
     */
    val RESPONSE_NAMES = listOf("id", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketCategory {
        var _id: String? = null
        var _name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 ->
                    _name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both strings are mandatory; an element lacking either one throws NullPointerException,
        // which propagates out of the whole list read.
        return TicketCategory(id = _id!!, name = _name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketCategory) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
