/*
 * Reads a JSON object holding an action enum string and an integer count into an ActionCount, and
 * writes one back in the same field order.
 */
package app.graphql.fragment

import app.schema.ActionType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionCountAdapter : Adapter<ActionCount> {
    val responseNames = listOf("action", "count")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionCount {
        var action: ActionType? = null
        var count: Int? = null
        while (true) {
            // Fields may arrive in either order, because selectName matches by name; the else
            // branch ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> {
                    val rawValue = reader.nextString()!!
                    // A raw string that matches no ActionType rawValue becomes UNKNOWN__ instead
                    // of throwing.
                    action = ActionType.values().find { it.rawValue == rawValue } ?: ActionType.UNKNOWN__
                }
                1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a missing one makes !! throw NullPointerException here.
        val __action = action!!
        val __count = count!!
        

return ActionCount(__action, __count)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionCount) {
        // Only names and values are written; the caller must already have opened the enclosing
        // JSON object.
        writer.name("action")
        writer.value(value.`action`.rawValue)
        writer.name("count")
        IntAdapter.toJson(writer, customScalarAdapters, value.`count`)
    }
}
