package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AnnouncementTemplateNamesForLocationByCategory
import app.graphql.IdName

object TemplateAdapter : Adapter<AnnouncementTemplateNamesForLocationByCategory> {
    /**
     * The order here is what the when branches below rely on: selectName gives 0 for id, 1 for
     * name and 2 for templates.
     */
    val FIELD_NAMES = listOf("id", "name", "templates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementTemplateNamesForLocationByCategory {
        var id: String? = null
        var name: String? = null
        var templates: List<IdName>? = null
        // Fields can arrive in any order. A repeated field overwrites the earlier value. Any index
        // outside 0..2 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> templates = Adapters.list(Adapters.obj(IdNameAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are required, and a missing one throws a NullPointerException here. An
        // empty templates array still passes.
        return AnnouncementTemplateNamesForLocationByCategory(
            id = id!!,
            name = name!!,
            templates = templates!!
        )
    }

    /**
     * Only name/value pairs are written, so the caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementTemplateNamesForLocationByCategory) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("templates")
        Adapters.list(Adapters.obj(IdNameAdapter, false)).toJson(writer, customScalarAdapters, value.templates)
    }
}
