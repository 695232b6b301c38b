/*
 * Converts VisitorNotifications to and from a JSON object with a single required enabled boolean.
 * Reading matches the field name through RESPONSE_NAMES, and writing names it directly.
 */
package app.graphql.adapter

import app.graphql.VisitorNotifications
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EnabledSettingAdapter7 : Adapter<VisitorNotifications> {
    val RESPONSE_NAMES = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorNotifications {
        var enabled: Boolean? = null
        while (true) {
            // Fields other than enabled are skipped. The loop ends at -1 once the object is
            // exhausted.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws from !! if enabled never appeared.
        return VisitorNotifications(enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorNotifications) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

}
