/*
 * Converts one page of employee-group search results into SearchEmployeeGroups and back: the
 * "groups" array plus the limit, total and page numbers. fromJson takes the four names in any
 * order and sends each group object through NodeRefAdapter with buffering. toJson always writes
 * groups, limit, total and page in that order, chaining the numbers through WriteHelpers.
 */
package app.graphql.adapter

import app.graphql.DefaultEmployeeGroup
import app.graphql.SearchEmployeeGroups
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import support.WriteHelpers

object GroupPageAdapter : Adapter<SearchEmployeeGroups> {
    /**
     * selectName returns a position in this list, and the when branches 0 to 3 depend on it.
     */
    val RESPONSE_NAMES = listOf("groups", "limit", "total", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchEmployeeGroups {
        var groups: List<DefaultEmployeeGroup>? = null
        var limit: Int? = null
        var total: Int? = null
        var page: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> groups = NodeRefAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                1 -> limit = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are passed by position and all four are required, so a missing field
        // throws at its !!. The groups are copied into a new ArrayList.
        return SearchEmployeeGroups(
                ArrayList(groups!!),
                limit!!,
                total!!,
                page!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchEmployeeGroups) {
        writer.name("groups")
        NodeRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.groups as List<DefaultEmployeeGroup>)
        writer.name("limit")
        // Writes the value, then the name of the next field
        WriteHelpers.writeIntThenName(value.limit, IntAdapter, writer, customScalarAdapters, "total")
        // Like the call above, this writes the total and then the name "page", so only the page
        // value is left for the last line.
        WriteHelpers.writeIntThenName(value.total, IntAdapter, writer, customScalarAdapters, "page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
