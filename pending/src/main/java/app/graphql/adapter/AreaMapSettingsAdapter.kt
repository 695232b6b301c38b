package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AreaMapData
import app.graphql.Location4

object AreaMapSettingsAdapter : Adapter<Location4> {
    /**
     * Indices 0, 1 and 2 of this list are the when branches below, so reordering the list requires
     * renumbering them.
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
        while (true) {
            // id and employeeScheduleEnabled are required (NullPointerException at the !! if
            // absent), while areaMap stays null when missing.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> employeeScheduleEnabled = Adapters.f.fromJson(reader, customScalarAdapters)
                2 -> areaMap =
                    Adapters.b(Adapters.c(FloorsAdapter2, false)).fromJson(reader, customScalarAdapters)
                else -> return Location4(
                    id = id!!,
                    employeeScheduleEnabled = employeeScheduleEnabled!!,
                    areaMap = areaMap
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location4) {
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
        writer.name("employeeScheduleEnabled")
        Adapters.f.toJson(writer, customScalarAdapters, value.employeeScheduleEnabled)
        // The key is always named, even when areaMap is null.
        writer.name("areaMap")
        Adapters.b(Adapters.c(FloorsAdapter2, false)).toJson(writer, customScalarAdapters, value.areaMap)
    }
}
