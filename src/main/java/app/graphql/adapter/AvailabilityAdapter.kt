/*
 * Reads and writes one day of workplace availability: an active flag, a day-of-week string, and
 * start and end time strings, all of them required. fromJson accepts the four names in any order
 * and builds WorkplaceDay once selectName stops returning a listed index. toJson writes them in
 * the fixed order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.WorkplaceDay
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import support.WriteHelpers

object AvailabilityAdapter : Adapter<WorkplaceDay> {
    /**
     * Each position here is the index that selectName returns, so the when branches 0 to 3 must
     * keep this order.
     */
    val RESPONSE_NAMES = listOf("active", "dayOfWeek", "startTime", "endTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceDay {
        var active: Boolean? = null
        var dayOfWeek: String? = null
        var startTime: String? = null
        var endTime: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> dayOfWeek = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startTime = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> endTime = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the four fields is missing or null, its !! throws, so a partial day never
        // reaches WorkplaceDay.
        return WorkplaceDay(
                active = active!!,
                dayOfWeek = dayOfWeek!!,
                startTime = startTime!!,
                endTime = endTime!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceDay) {
        writer.name("active")
        // Writes the value, then the name of the next field
        WriteHelpers.writeBooleanThenName(value.active, BooleanAdapter, writer, customScalarAdapters, "dayOfWeek")
        // No writer.name call comes before this line because the helper call above has already
        // written "dayOfWeek".
        StringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
        writer.name("startTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
        writer.name("endTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.endTime)
    }
}
