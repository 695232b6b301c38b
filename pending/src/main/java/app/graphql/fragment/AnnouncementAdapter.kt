package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.adapter.CompositeAdapter
import app.date.DateAdapter
import app.schema.AnnouncementType
import app.schema.BuiltinTypes
import java.util.Date

/**
 * Converts AnnouncementFragment to and from JSON. Fields are matched by their index in
 * responseNames.
 */
object AnnouncementAdapter : Adapter<AnnouncementFragment> {
    /**
     * These positions (0..13) must stay aligned with the when branches in fromJson.
     */
    val responseNames = listOf("actions", "channels", "creatorEmployee", "description", "id", "isArchived", "link", "location", "createdAt", "statistics", "title", "type", "viewerAnnouncementRecipient", "takeovers")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFragment {
        var actions: List<AnnouncementFragment.Action>? = null
        var channels: List<AnnouncementFragment.Channel>? = null
        var creatorEmployee: AnnouncementFragment.CreatorEmployee? = null
        var description: String? = null
        var id: String? = null
        var isArchived: Boolean? = null
        var link: String? = null
        var location: AnnouncementFragment.Location? = null
        var createdAt: Date? = null
        var statistics: AnnouncementFragment.Statistics? = null
        var title: String? = null
        var type: AnnouncementType? = null
        var viewerAnnouncementRecipient: AnnouncementFragment.ViewerAnnouncementRecipient? = null
        var takeovers: List<AnnouncementFragment.Takeover>? = null
        // The loop stops at the first name outside the list. Fields not yet seen stay null.
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> actions = Adapters.list(CompositeAdapter.actionAdapter).fromJson(reader, customScalarAdapters)
                1 -> channels = Adapters.list(CompositeAdapter.channelAdapter).fromJson(reader, customScalarAdapters)
                2 -> creatorEmployee = Adapters.nullable(Adapters.obj(EmployeeAdapter2, true)).fromJson(reader, customScalarAdapters)
                3 -> description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> isArchived = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // link is a URL custom scalar. It is resolved through customScalarAdapters and
                // carried as a String.
                6 -> link = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar)).fromJson(reader, customScalarAdapters)
                7 -> location = Adapters.obj(NameOnlyAdapter, false).fromJson(reader, customScalarAdapters)
                // createdAt is parsed into java.util.Date by DateAdapter and may be null.
                8 -> createdAt = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
                9 -> statistics = Adapters.nullable(Adapters.obj(ActionSummaryAdapter, false)).fromJson(reader, customScalarAdapters)
                10 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> {
                    val rawValue = reader.nextString()!!
                    // An unknown announcement type maps to UNKNOWN__ instead of failing the whole
                    // parse.
                    type = AnnouncementType.values().find { it.rawValue == rawValue } ?: AnnouncementType.UNKNOWN__
                }
                12 -> viewerAnnouncementRecipient = Adapters.nullable(Adapters.obj(TypedFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
                // takeovers may be null as a whole, but each element that is present must be a
                // non-null object.
                13 -> takeovers = Adapters.nullable(Adapters.list(Adapters.obj(IdAdapter, false))).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // actions, channels, description, id, isArchived, location, title and type are required,
        // and a missing one throws NullPointerException. The other six fields may stay null.
        val __actions = actions!!
        val __channels = channels!!
        val __description = description!!
        val __id = id!!
        val __isArchived = isArchived!!
        val __location = location!!
        val __title = title!!
        val __type = type!!
        

return AnnouncementFragment(__actions, __channels, creatorEmployee, __description, __id, __isArchived, link, __location, createdAt, statistics, __title, __type, viewerAnnouncementRecipient, takeovers)
    }

    /**
     * Every field is written, including nulls, in the same order as responseNames.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFragment) {
        writer.name("actions")
        Adapters.list(CompositeAdapter.actionAdapter).toJson(writer, customScalarAdapters, value.`actions`)
        writer.name("channels")
        Adapters.list(CompositeAdapter.channelAdapter).toJson(writer, customScalarAdapters, value.`channels`)
        writer.name("creatorEmployee")
        Adapters.nullable(Adapters.obj(EmployeeAdapter2, true)).toJson(writer, customScalarAdapters, value.`creatorEmployee`)
        writer.name("description")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.`description`)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.`id`)
        writer.name("isArchived")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.`isArchived`)
        writer.name("link")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar)).toJson(writer, customScalarAdapters, value.`link`)
        writer.name("location")
        Adapters.obj(NameOnlyAdapter, false).toJson(writer, customScalarAdapters, value.`location`)
        writer.name("createdAt")
        Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, value.`createdAt`)
        writer.name("statistics")
        Adapters.nullable(Adapters.obj(ActionSummaryAdapter, false)).toJson(writer, customScalarAdapters, value.`statistics`)
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.`title`)
        writer.name("type")
        // type is written as its raw string, the value fromJson looks up.
        writer.value(value.`type`.rawValue)
        writer.name("viewerAnnouncementRecipient")
        Adapters.nullable(Adapters.obj(TypedFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.`viewerAnnouncementRecipient`)
        writer.name("takeovers")
        Adapters.nullable(Adapters.list(Adapters.obj(IdAdapter, false))).toJson(writer, customScalarAdapters, value.`takeovers`)
    }
}
