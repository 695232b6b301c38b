/*
 * Parses and writes an announcement template filled with its default audiences, groups, employees
 * and channels, plus its text and flags. fromJson collects eleven fields into nullable locals in
 * whatever order the JSON gives them, then builds PopulateAnnouncementTemplate, so every required
 * field must have been seen by then. toJson writes the same eleven fields in a fixed order. A
 * private enum adapter, exposed through two CompositeAdapter extension properties, turns audience
 * strings into AudienceType values, and the channel extension is plain StringAdapter.
 */
package app.graphql.adapter

import app.adapter.CompositeAdapter
import app.graphql.PopulateAnnouncementTemplate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.DefaultEmployee as UserProfile
import app.graphql.DefaultEmployeeGroup as NodeRef
import app.schema.AnnouncementType3 as AudienceType
import app.schema.ChannelNameEnum

object DefaultAudienceSettingsAdapter : Adapter<PopulateAnnouncementTemplate> {
    /**
     * The position of each name is the index matched by the when branches in fromJson, so
     * reordering or inserting names means renumbering those branches; for example "id" is index 5.
     */
    private val RESPONSE_NAMES = listOf(
        "defaultEmployeeAudiences", "defaultVisitorAudiences", "defaultEmployeeGroups", "defaultEmployees", "defaultChannels", "id",
        "message", "name", "title", "markAsSafe", "takeoverActive"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopulateAnnouncementTemplate {
        // The first four locals may stay null because their fields are nullable lists; all the
        // others are required when the model is built.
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
                // nullable() accepts a JSON null for the whole list, while list() reads each
                // element through the enum adapter.
                0 -> defaultEmployeeAudiences =
                    CompositeAdapter.audienceTypeAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> defaultVisitorAudiences =
                    CompositeAdapter.audienceTypeVisitorAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // Groups are read with obj(true), which buffers each group object before
                // NodeRefAdapter reads it; the employees on the next line use obj(false) and are
                // read straight from the stream.
                2 -> defaultEmployeeGroups = NodeRefAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                3 -> defaultEmployees = UserProfileAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                // Unlike the four lists above, this one is not wrapped in nullable(), matching the
                // required defaultChannels.
                4 -> defaultChannels = CompositeAdapter.uuidAdapter.list().fromJson(reader, customScalarAdapters)
                5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> markAsSafe = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> takeoverActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException when its field was absent, so a response missing any
        // of id, message, name, title, markAsSafe, takeoverActive or defaultChannels fails here;
        // the channels are copied into a new ArrayList.
        return PopulateAnnouncementTemplate(
            defaultEmployeeAudiences = defaultEmployeeAudiences,
            defaultVisitorAudiences = defaultVisitorAudiences,
            defaultEmployeeGroups = defaultEmployeeGroups,
            defaultEmployees = defaultEmployees,
            defaultChannels = ArrayList(defaultChannels!!),
            id = id!!,
            message = message!!,
            name = name!!,
            title = title!!,
            markAsSafe = markAsSafe!!,
            takeoverActive = takeoverActive!!
        )
    }

    /**
     * Writes every field, including null lists as JSON null through nullable(), but not the
     * enclosing braces, which the caller supplies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopulateAnnouncementTemplate) {
        writer.name("defaultEmployeeAudiences")
        CompositeAdapter.audienceTypeAdapter.list().nullable().toJson(writer, customScalarAdapters, value.defaultEmployeeAudiences as List<AudienceType>?)
        writer.name("defaultVisitorAudiences")
        CompositeAdapter.audienceTypeVisitorAdapter.list().nullable().toJson(writer, customScalarAdapters, value.defaultVisitorAudiences as List<AudienceType>?)
        writer.name("defaultEmployeeGroups")
        NodeRefAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.defaultEmployeeGroups as List<NodeRef>?)
        writer.name("defaultEmployees")
        UserProfileAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.defaultEmployees as List<UserProfile>?)
        writer.name("defaultChannels")
        CompositeAdapter.uuidAdapter.list().toJson(writer, customScalarAdapters, value.defaultChannels as List<String>)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("markAsSafe")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.markAsSafe)
        writer.name("takeoverActive")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.takeoverActive)
    }
}

/** An audience of a template's defaults (employee or visitor), read by its raw value. */
private object TemplateAudienceAdapter : Adapter<AudienceType> {
    /**
     * Matches the string against each AudienceType rawValue; a value with no match becomes
     * UNKNOWN__ instead of throwing, so unrecognised audiences still parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudienceType {
        // The !! throws if nextString yields null.
        val rawValue = reader.nextString()!!
        return AudienceType.values().find { it.rawValue == rawValue } ?: AudienceType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudienceType) {
        // Writes the raw string back, so a parsed known value round-trips unchanged.
        writer.value(value.rawValue)
    }
}

/** The default employee audiences of a populated template. */
val CompositeAdapter.Companion.audienceTypeAdapter: Adapter<AudienceType> get() = TemplateAudienceAdapter

/** The default visitor audiences of a populated template. */
val CompositeAdapter.Companion.audienceTypeVisitorAdapter: Adapter<AudienceType> get() = TemplateAudienceAdapter

/** A default channel of a populated template, kept as its ChannelNameEnum raw value. */
val CompositeAdapter.Companion.uuidAdapter: Adapter<String> get() = StringAdapter
