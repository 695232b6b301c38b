/*
 * Builds the Apollo query that lists an announcement's recipients, with optional text, status,
 * type and safety filters plus paging. The runtime takes the operation text, name and id from the
 * companion constants, parses the reply into AnnouncementRecipientsData through adapter(), and
 * calls serializeVariables() to fill in the variables object. The names written there match the
 * $-variables declared in OPERATION_DOCUMENT, in the same order.
 */
package app.graphql

import app.graphql.adapter.AnnouncementRecipientsAdapter
import app.schema.Query as QueryType
import app.graphql2.AnnouncementRecipientsSelections
import app.adapter.CompositeAdapter
import app.schema.ChannelStatusType
import app.schema.Type2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Only announcementId is required. Every other argument is written only when it is a Optional.Present, so an
 * unset filter or paging value is left out rather than sent as null.
 */
internal data class AnnouncementRecipientsQuery(
    val announcementId: String,
    val query: Optional<String?>,
    val minStatusFilter: Optional<ChannelStatusType?>,
    val recipientTypeFilter: Optional<Type2?>,
    val markedAsSafeFilter: Optional<Boolean?>,
    val page: Optional<Int?>,
    val limit: Optional<Int?>
) : Query<AnnouncementRecipientsData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The root field is named "data" and typed as the schema's Query type, and its selection tree
     * comes from AnnouncementRecipientsSelections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(AnnouncementRecipientsSelections.announcementRecipientsField).build()

    /**
     * obj(false) wraps the data adapter as an object adapter that reads the response without
     * buffering it first.
     */
    override fun adapter(): Adapter<AnnouncementRecipientsData> = AnnouncementRecipientsAdapter.obj(false)

    /**
     * The casts on the two enum adapters below are unchecked because of type erasure, which is
     * what this suppression covers. The method writes only name/value pairs, so the caller must
     * already have opened the enclosing JSON object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("announcementId")
        StringAdapter.toJson(writer, customScalarAdapters, announcementId)
        // present() unwraps the Optional and the nullable adapter writes the inner value, so
        // Optional.Present(null) yields "query": null while Optional.Absent yields no key at all.
        if (query is Optional.Present) {
            writer.name("query")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, query)
        }
        if (minStatusFilter is Optional.Present) {
            writer.name("minStatusFilter")
            // Both filters go through their own CompositeAdapter adapters, not the string adapter used
            // for query. Their values must therefore fit the schema types named in the document.
            CompositeAdapter.channelStatusTypeAdapter.let { it as Adapter<ChannelStatusType> }.nullable().present()
                .toJson(writer, customScalarAdapters, minStatusFilter)
        }
        if (recipientTypeFilter is Optional.Present) {
            writer.name("recipientTypeFilter")
            CompositeAdapter.type2Adapter.let { it as Adapter<Type2> }.nullable().present()
                .toJson(writer, customScalarAdapters, recipientTypeFilter)
        }
        if (markedAsSafeFilter is Optional.Present) {
            writer.name("markedAsSafeFilter")
            // markedAsSafeFilter uses NullableBooleanAdapter, in line with its Boolean declaration.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, markedAsSafeFilter)
        }
        // page and limit share the NullableIntAdapter adapter, matching the Int type both have in the
        // document.
        if (page is Optional.Present) {
            // Example: page = Optional.Present(2) with limit = Optional.Absent writes "page": 2
            // and no limit key.
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
        }
        if (limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
        }
    }

    companion object {
        /**
         * Fixed identifier returned by id() alongside the document text.
         */
        const val OPERATION_ID: String =
            "ac9526d1820ffb4c6a986fc8b1c87cf82e173a6a6f0b9cc7ad9cf727143e59fc"

        const val OPERATION_NAME: String = "AnnouncementRecipientsQuery"

        /**
         * Declares announcementId as the only non-null variable (ID!), matching the one property
         * that is not Optional. Recipients are read through AnnouncementRecipientFragment, which
         * pulls in channel details and, for person, either EmployeeFragment on Employee or the
         * Visitor fields; __typename is requested at each polymorphic level so the parser can tell
         * the shapes apart.
         */
        val OPERATION_DOCUMENT: String =
            "query AnnouncementRecipientsQuery(\$announcementId: ID!, \$query: String, \$minStatusFilter: AnnouncementRecipientChannelStatus, \$recipientTypeFilter: AnnouncementRecipientType, \$markedAsSafeFilter: Boolean, \$page: Int, \$limit: Int) { announcementRecipients(announcementId: \$announcementId, query: \$query, minStatusFilter: \$minStatusFilter, recipientTypeFilter: \$recipientTypeFilter, markedAsSafeFilter: \$markedAsSafeFilter, page: \$page, limit: \$limit) { page recipients { __typename ...AnnouncementRecipientFragment } totalCount } }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AnnouncementRecipientFragment on AnnouncementRecipient { channels { __typename ...AnnouncementRecipientChannelFragment } markedAsSafe person { __typename ... on Employee { __typename ...EmployeeFragment } ... on Visitor { avatarUrl email fullName phoneNumber } } status }"
    }
}
