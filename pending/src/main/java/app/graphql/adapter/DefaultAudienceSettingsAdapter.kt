package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.adapter.CompositeAdapter
import app.graphql.PopulateAnnouncementTemplate

/**
 * The four default audience, group and employee lists are optional and may stay null.
 * defaultChannels, id, message, name, title, markAsSafe and takeoverActive are required.
 */
object DefaultAudienceSettingsAdapter : Adapter<PopulateAnnouncementTemplate> {
    /**
     * Each name's position is its branch number in fromJson, from 0 for defaultEmployeeAudiences
     * to 10 for takeoverActive. Inserting or reordering a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf(
        "defaultEmployeeAudiences", "defaultVisitorAudiences", "defaultEmployeeGroups", "defaultEmployees", "defaultChannels", "id",
        "message", "name", "title", "markAsSafe", "takeoverActive"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopulateAnnouncementTemplate {
        var defaultEmployeeAudiences: List<AudienceType>? = null
        var defaultVisitorAudiences: List<AudienceType>? = null
        var defaultEmployeeGroups: List<NodeRef>? = null
        var defaultEmployees: List<UserProfile>? = null
        var defaultChannels: List<String>? = null
        var id: String? = null
        var message: String? = null
        var name: String? = null
        var title: String? = null
        var markAsSafe: Boolean? = null
        var takeoverActive: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Employee and visitor audiences use different adapters, audienceTypeAdapter and
                // audienceTypeVisitorAdapter. toJson uses the same pair, so keep the two places
                // matched.
                0 -> defaultEmployeeAudiences =
                    Adapters.nullable(Adapters.list(CompositeAdapter.audienceTypeAdapter)).fromJson(reader, customScalarAdapters)
                1 -> defaultVisitorAudiences =
                    Adapters.nullable(Adapters.list(CompositeAdapter.audienceTypeVisitorAdapter)).fromJson(reader, customScalarAdapters)
                // The obj flag is true here and false for defaultEmployees. Each flag must stay
                // the same as in toJson.
                2 -> defaultEmployeeGroups = Adapters.nullable(Adapters.list(Adapters.obj(NodeRefAdapter, true))).fromJson(reader, customScalarAdapters)
                3 -> defaultEmployees = Adapters.nullable(Adapters.list(Adapters.obj(UserProfileAdapter, false))).fromJson(reader, customScalarAdapters)
                // This list has no nullable wrapper, so channels are required. Each entry is read
                // through uuidAdapter into a String.
                4 -> defaultChannels = Adapters.list(CompositeAdapter.uuidAdapter).fromJson(reader, customScalarAdapters)
                5 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> markAsSafe = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> takeoverActive = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any required field that never arrived makes its !! throw NullPointerException. The
        // optional lists are passed through as they are, null included.
        return PopulateAnnouncementTemplate(
            defaultEmployeeAudiences = defaultEmployeeAudiences,
            defaultVisitorAudiences = defaultVisitorAudiences,
            defaultEmployeeGroups = defaultEmployeeGroups,
            defaultEmployees = defaultEmployees,
            defaultChannels = defaultChannels!!,
            id = id!!,
            message = message!!,
            name = name!!,
            title = title!!,
            markAsSafe = markAsSafe!!,
            takeoverActive = takeoverActive!!
        )
    }

    /**
     * All eleven names are always written in RESPONSE_NAMES order, even when an optional list is
     * null. The caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopulateAnnouncementTemplate) {
        writer.name("defaultEmployeeAudiences")
        Adapters.nullable(Adapters.list(CompositeAdapter.audienceTypeAdapter)).toJson(writer, customScalarAdapters, value.defaultEmployeeAudiences)
        writer.name("defaultVisitorAudiences")
        Adapters.nullable(Adapters.list(CompositeAdapter.audienceTypeVisitorAdapter)).toJson(writer, customScalarAdapters, value.defaultVisitorAudiences)
        writer.name("defaultEmployeeGroups")
        Adapters.nullable(Adapters.list(Adapters.obj(NodeRefAdapter, true))).toJson(writer, customScalarAdapters, value.defaultEmployeeGroups)
        writer.name("defaultEmployees")
        Adapters.nullable(Adapters.list(Adapters.obj(UserProfileAdapter, false))).toJson(writer, customScalarAdapters, value.defaultEmployees)
        writer.name("defaultChannels")
        Adapters.list(CompositeAdapter.uuidAdapter).toJson(writer, customScalarAdapters, value.defaultChannels)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("markAsSafe")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.markAsSafe)
        writer.name("takeoverActive")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.takeoverActive)
    }
}
