package app.graphql

import app.graphql.adapter.AnnouncementRecipientsAdapter
import schema.QueryType
import app.graphql2.AnnouncementRecipientsSelections
import typeadapter.TypeAdapters

/**
 * Only announcementId is required. Every other argument is written only when it is a D.X_2, so an
 * unset filter or paging value is left out rather than sent as null.
 */
internal data class AnnouncementRecipientsQuery(
    val announcementId: String,
    val query: T5.y3_2,
    val minStatusFilter: T5.y3_2,
    val recipientTypeFilter: T5.y3_2,
    val markedAsSafeFilter: T5.y3_2,
    val page: T5.y3_2,
    val limit: T5.y3_2
) : D.a0 {
    override fun b(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun c(): D.r_2 =
        D.r_2("data", QueryType.type, null, emptyList(), emptyList(), AnnouncementRecipientsSelections.root)

    override fun a(): D.S_2 = D.c_2.c(AnnouncementRecipientsAdapter, false)

    /**
     * announcementId is written first and always, matching its ID! declaration in the document.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("announcementId")
        D.c_2.a.b(writer, customScalarAdapters, announcementId)
        if (query is D.X_2) {
            writer.y("query")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, query)
        }
        if (minStatusFilter is D.X_2) {
            writer.y("minStatusFilter")
            // Both filters go through their own TypeAdapters adapters, not the string adapter used
            // for query. Their values must therefore fit the schema types named in the document.
            D.c_2.d(D.c_2.b(TypeAdapters.announcementRecipientChannelStatusAdapter))
                .d(writer, customScalarAdapters, minStatusFilter)
        }
        if (recipientTypeFilter is D.X_2) {
            writer.y("recipientTypeFilter")
            D.c_2.d(D.c_2.b(TypeAdapters.announcementRecipientTypeAdapter))
                .d(writer, customScalarAdapters, recipientTypeFilter)
        }
        if (markedAsSafeFilter is D.X_2) {
            writer.y("markedAsSafeFilter")
            // markedAsSafeFilter uses D.c_2.l, in line with its Boolean declaration.
            D.c_2.d(D.c_2.l).d(writer, customScalarAdapters, markedAsSafeFilter)
        }
        // page and limit share the D.c_2.k adapter, matching the Int type both have in the
        // document.
        if (page is D.X_2) {
            writer.y("page")
            D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, page)
        }
        if (limit is D.X_2) {
            writer.y("limit")
            D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, limit)
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "ac9526d1820ffb4c6a986fc8b1c87cf82e173a6a6f0b9cc7ad9cf727143e59fc"

        const val OPERATION_NAME: String = "AnnouncementRecipientsQuery"

        /**
         * The person field branches on __typename: Employee results carry EmployeeFragment fields,
         * while Visitor results carry only avatarUrl, email, fullName and phoneNumber.
         */
        val OPERATION_DOCUMENT: String =
            "query AnnouncementRecipientsQuery(\$announcementId: ID!, \$query: String, \$minStatusFilter: AnnouncementRecipientChannelStatus, \$recipientTypeFilter: AnnouncementRecipientType, \$markedAsSafeFilter: Boolean, \$page: Int, \$limit: Int) { announcementRecipients(announcementId: \$announcementId, query: \$query, minStatusFilter: \$minStatusFilter, recipientTypeFilter: \$recipientTypeFilter, markedAsSafeFilter: \$markedAsSafeFilter, page: \$page, limit: \$limit) { page recipients { __typename ...AnnouncementRecipientFragment } totalCount } }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AnnouncementRecipientFragment on AnnouncementRecipient { channels { __typename ...AnnouncementRecipientChannelFragment } markedAsSafe person { __typename ... on Employee { __typename ...EmployeeFragment } ... on Visitor { avatarUrl email fullName phoneNumber } } status }"
    }
}
