/*
 * Converts an announcement JSON object into an AnnouncementFragment and back. fromJson fills one
 * local per field as names arrive, then checks the required ones and builds the result. toJson
 * writes the same fields in responseNames order. Nested objects, lists and the enum are delegated
 * to other adapters, each wrapped with list(), nullable() or obj() to match how the field is
 * declared. The two methods must stay in step with responseNames and with the constructor's
 * parameter order.
 */
package app.graphql.fragment

import app.adapter.CompositeAdapter
import app.date.DateAdapter
import app.schema.AnnouncementType
import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AnnouncementAdapter : Adapter<AnnouncementFragment> {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list means
     * renumbering every branch.
     */
    val responseNames = listOf("actions", "channels", "creatorEmployee", "description", "id", "isArchived", "link", "location", "createdAt", "statistics", "title", "type", "viewerAnnouncementRecipient", "takeovers")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFragment {
        // All fields start as null, so a field that never appears in the response stays null until
        // the required-field checks below.
        var actions: List<Any?>? = null
        var channels: List<Any?>? = null
        var creatorEmployee: CreatorEmployee? = null
        var description: String? = null
        var id: String? = null
        var isArchived: Boolean? = null
        var link: String? = null
        var location: Location4? = null
        var createdAt: Date? = null
        var statistics: Statistics? = null
        var title: String? = null
        var type: AnnouncementType? = null
        var viewerAnnouncementRecipient: ViewerAnnouncementRecipient? = null
        var takeovers: List<Takeover>? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // The element adapters for actions and channels come from CompositeAdapter, so the
                // element type is Any? rather than a concrete enum.
                0 -> actions = CompositeAdapter.actionTypeAdapter.list().fromJson(reader, customScalarAdapters)
                1 -> channels = CompositeAdapter.channelNameEnumAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, so the employee adapter can rewind over it;
                // the same holds for viewerAnnouncementRecipient.
                2 -> creatorEmployee = EmployeeAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> isArchived = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // link is read through whatever adapter is registered in customScalarAdapters for
                // the URL scalar, not through a fixed string adapter.
                6 -> link = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).nullable().fromJson(reader, customScalarAdapters)
                // location is wrapped without nullable(), so it has to be a JSON object and cannot
                // be null.
                7 -> location = NameOnlyAdapter.obj(false).fromJson(reader, customScalarAdapters)
                8 -> createdAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                9 -> statistics = ActionSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                10 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> {
                    val rawValue = reader.nextString()!!
                    // A type string that matches no AnnouncementType rawValue becomes UNKNOWN__.
                    type = AnnouncementType.values().find { it.rawValue == rawValue } ?: AnnouncementType.UNKNOWN__
                }
                12 -> viewerAnnouncementRecipient = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                13 -> takeovers = IdAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // These eight fields are required, and !! throws NullPointerException if any was absent.
        // creatorEmployee, link, createdAt, statistics, viewerAnnouncementRecipient and takeovers
        // pass through as null.
        val __actions = actions!!
        val __channels = channels!!
        val __description = description!!
        val __id = id!!
        val __isArchived = isArchived!!
        val __location = location!!
        val __title = title!!
        val __type = type!!
        

// The argument order must match the AnnouncementFragment constructor. Both lists are still typed
// List<Any?> at this point.
return AnnouncementFragment(__actions, __channels, creatorEmployee, __description, __id, __isArchived, link, __location, createdAt, statistics, __title, __type, viewerAnnouncementRecipient, takeovers)
    }

    /**
     * Only field names and values are written; the caller must already have opened the JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFragment) {
        writer.name("actions")
        // The cast narrows the stored List<Any?> to the List<Any> element type that the list
        // adapter expects.
        CompositeAdapter.actionTypeAdapter.list().toJson(writer, customScalarAdapters, value.`actions` as List<Any>)
        writer.name("channels")
        CompositeAdapter.channelNameEnumAdapter.list().toJson(writer, customScalarAdapters, value.`channels` as List<Any>)
        writer.name("creatorEmployee")
        EmployeeAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.`creatorEmployee`)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.`description`)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.`id`)
        writer.name("isArchived")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.`isArchived`)
        writer.name("link")
        customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).nullable().toJson(writer, customScalarAdapters, value.`link`)
        writer.name("location")
        NameOnlyAdapter.obj(false).toJson(writer, customScalarAdapters, value.`location`)
        writer.name("createdAt")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.`createdAt`)
        writer.name("statistics")
        ActionSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.`statistics`)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.`title`)
        writer.name("type")
        // The enum is written as its rawValue string, which mirrors the lookup done in fromJson.
        writer.value(value.`type`.rawValue)
        writer.name("viewerAnnouncementRecipient")
        TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.`viewerAnnouncementRecipient`)
        writer.name("takeovers")
        IdAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.`takeovers`)
    }
}
