/*
 * Creates an announcement from an AnnouncementInput and reads back the full announcement,
 * including its creator, statistics and the viewer's own recipient entry. The only variable is
 * announcementInput, which the composite input adapter serializes. CreateAnnouncementAdapter
 * parses the reply against the createAnnouncementField selections.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CreateAnnouncementAdapter
import app.graphql2.createAnnouncementField
import app.schema.AnnouncementInput
import app.schema.MutationType as SchemaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment

data class CreateAnnouncementMutation(
    val announcementInput: AnnouncementInput,
) : Mutation<CreateAnnouncementData> {
    /**
     * Every fragment reached from AnnouncementFragment is defined in this string, including
     * EmployeeFragment and AnnouncementRecipientChannelFragment used by nested fragments; GraphQL
     * rejects a document that spreads an undefined fragment.
     */
    override fun document(): String =
        "mutation CreateAnnouncementMutation(\$announcementInput: AnnouncementInput!) { createAnnouncement(announcementInput: \$announcementInput) { __typename ...AnnouncementFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }  fragment AnnouncementRecipientFragment on AnnouncementRecipient { channels { __typename ...AnnouncementRecipientChannelFragment } markedAsSafe person { __typename ... on Employee { __typename ...EmployeeFragment } ... on Visitor { avatarUrl email fullName phoneNumber } } status }  fragment AnnouncementFragment on Announcement { actions channels creatorEmployee { __typename ...EmployeeFragment } description id isArchived link location { name } createdAt statistics { actionCounts { action count } attemptedCount { employeesCount visitorsCount } sentCount { employeesCount visitorsCount } } title type viewerAnnouncementRecipient { __typename ...AnnouncementRecipientFragment } takeovers { id } }"

    override fun name(): String = "CreateAnnouncementMutation"

    override fun id(): String =
            "bba2b49164ba09589ccb08e3f49491e456096b7681c0799f3069768f6f4d5341"

    /**
     * The root field is named data and typed as the mutation root, and its selections describe the
     * same shape as the document for response handling.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaMutation.type).selections(createAnnouncementField).build()

    override fun adapter(): Adapter<CreateAnnouncementData> = CreateAnnouncementAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("announcementInput")
        // The whole input is written as one nested JSON object under announcementInput; obj(false)
        // wraps the adapter without buffering.
        CompositeAdapter.announcementInputAdapter.obj(false).toJson(writer, customScalarAdapters, announcementInput)
    }
}
