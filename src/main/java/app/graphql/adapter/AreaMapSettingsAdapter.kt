/*
 * Reads and writes the JSON object behind Location4: an id, an employeeScheduleEnabled flag and an
 * optional areaMap that FloorsAdapter2 handles. fromJson collects the keys in any order and builds
 * the result when the object ends. toJson writes the same three keys in RESPONSE_FIELDS order.
 */
package app.graphql.adapter

import app.graphql.AreaMapData
import app.graphql.Location4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AreaMapSettingsAdapter : Adapter<Location4> {
    /**
     * Indices here match the when branches in fromJson: 0 is id, 1 is employeeScheduleEnabled and
     * 2 is areaMap.
     */
    val RESPONSE_FIELDS = listOf<String>(
        "id",
        "employeeScheduleEnabled",
        "areaMap"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location4 {
        var id: String? = null
        var employeeScheduleEnabled: Boolean? = null
        var areaMap: AreaMapData? = null
        // When selectName reports no further known key, id and employeeScheduleEnabled are forced
        // with !!, so a missing one throws NullPointerException; areaMap may stay null.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> employeeScheduleEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> areaMap =
                    FloorsAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> return Location4(
                    id = id!!,
                    employeeScheduleEnabled = employeeScheduleEnabled!!,
                    areaMap = areaMap
                )
            }
        }
    }

    /**
     * The surrounding object braces are not written here; the caller opens and closes them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location4) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("employeeScheduleEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.employeeScheduleEnabled)
        writer.name("areaMap")
        FloorsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.areaMap)
    }
}
