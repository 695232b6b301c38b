/*
 * Converts an announcement template category, with its id, name and list of templates, between
 * JSON and AnnouncementTemplateNamesForLocationByCategory. Template is imported under the alias
 * IdName, and each list element goes through IdNameAdapter wrapped by obj and list.
 */
package app.graphql.adapter

import app.graphql.AnnouncementTemplateNamesForLocationByCategory
import app.graphql.Template as IdName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TemplateAdapter : Adapter<AnnouncementTemplateNamesForLocationByCategory> {
    val FIELD_NAMES = listOf("id", "name", "templates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementTemplateNamesForLocationByCategory {
        var id: String? = null
        var name: String? = null
        var templates: List<IdName>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false).list() reads a JSON array whose elements are objects; for example, an
                // array of two objects yields a two-element list, and [] yields an empty one.
                2 -> templates = IdNameAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are positional, so their order must match the constructor's id, name,
        // templates order. templates is copied into a new ArrayList, and each !! throws when its
        // key was missing.
        return AnnouncementTemplateNamesForLocationByCategory(
            id!!,
            name!!,
            ArrayList(templates!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementTemplateNamesForLocationByCategory) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("templates")
        // The cast lets the list adapter accept the stored templates value as a List<IdName>.
        IdNameAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.templates as List<IdName>)
    }
}
