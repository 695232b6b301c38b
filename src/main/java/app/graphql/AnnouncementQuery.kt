/*
 * Describes one GraphQL query that fetches a single announcement by id, in the shape Apollo's
 * Query interface expects. The operation text, name and id are fixed constants that the client
 * reads through document(), name() and id(). serializeVariables writes the one variable, and the
 * adapter from adapter() parses the reply into AnnouncementData. rootField exposes the matching
 * selection tree from AnnouncementSelections. Two instances are equal exactly when their id
 * strings match, so queries for the same announcement compare and hash alike.
 */
package app.graphql

import app.graphql.adapter.AnnouncementAdapter
import app.schema.Query as QueryType
import app.graphql2.AnnouncementSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AnnouncementQuery(
    val id: String,
) : Query<AnnouncementData> {
    companion object {
        const val OPERATION_ID: String = "3ab933ee27eeef64a6bc4739364b678c1f1b6d75a2cb573594b7a934ea1231e0"
        const val OPERATION_NAME: String = "AnnouncementQuery"
        /**
         * The $id variable is declared ID!, so serializeVariables must always write it. The
         * fragments after the main query travel in the same document, and AnnouncementAdapter must
         * read the fields these fragments select.
         */
        const val OPERATION_DOCUMENT: String = "query AnnouncementQuery(\$id: ID!) { announcement(id: \$id) { __typename ...AnnouncementFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }  fragment AnnouncementRecipientFragment on AnnouncementRecipient { channels { __typename ...AnnouncementRecipientChannelFragment } markedAsSafe person { __typename ... on Employee { __typename ...EmployeeFragment } ... on Visitor { avatarUrl email fullName phoneNumber } } status }  fragment AnnouncementFragment on Announcement { actions channels creatorEmployee { __typename ...EmployeeFragment } description id isArchived link location { name } createdAt statistics { actionCounts { action count } attemptedCount { employeesCount visitorsCount } sentCount { employeesCount visitorsCount } } title type viewerAnnouncementRecipient { __typename ...AnnouncementRecipientFragment } takeovers { id } }"
    }

    /**
     * obj(false) wraps the adapter so the announcement is read as a JSON object, straight from the
     * stream rather than buffered first.
     */
    override fun adapter(): Adapter<AnnouncementData> = AnnouncementAdapter.obj(false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The root is named data and typed as the schema's Query type, with the announcement
     * selections attached beneath it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(AnnouncementSelections.announcementField).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // This name must match $id in OPERATION_DOCUMENT, and the value is written as a plain JSON
        // string.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, this@AnnouncementQuery.id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementQuery) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "AnnouncementQuery(id=$id)"

}
