/*
 * Converts a flow's JSON object to and from Flow2 as a singleton that overrides the Adapter
 * methods directly; InviteFragmentAdapter reaches it through obj(false).nullable().
 */
package app.graphql.fragment

import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlowAdapter : Adapter<Flow2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Flow2 {
        var id: String? = null
        var name: String? = null
        var employeeCentric: Boolean? = null
        while (true) {
            // Each key's position in RESPONSE_NAMES picks the branch; the first result outside
            // 0..2 returns Flow2 at once, so id and name must have been read by then or !! throws,
            // while a missing employeeCentric stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> employeeCentric = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return Flow2(id!!, name!!, employeeCentric)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Flow2) {
        // Keys go out in RESPONSE_NAMES order, with employeeCentric written even when it is null.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("employeeCentric")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.employeeCentric)
    }

    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "name", "employeeCentric"))
}
