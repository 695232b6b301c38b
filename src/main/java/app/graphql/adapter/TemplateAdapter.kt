package app.graphql.adapter

import app.graphql.AnnouncementTemplateNamesForLocationByCategory
import app.graphql.Template
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * One template category of AnnouncementTemplateNamesForLocationByCategoryQuery:
 * `{ id name templates { id name } }`. id, name and templates are required.
 */
object TemplateAdapter : Adapter<AnnouncementTemplateNamesForLocationByCategory> {
    val RESPONSE_NAMES = listOf("id", "name", "templates")

    /** A template of a category: `{ id name }`. */
    private object TemplateNameAdapter : Adapter<Template> {
        val RESPONSE_NAMES = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Template {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Template(id = id!!, name = name!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Template) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementTemplateNamesForLocationByCategory {
        var id: String? = null
        var name: String? = null
        var templates: List<Template>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> templates = TemplateNameAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AnnouncementTemplateNamesForLocationByCategory(id!!, name!!, ArrayList(templates!!))
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementTemplateNamesForLocationByCategory) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("templates")
        TemplateNameAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.templates as List<Template>)
    }
}
