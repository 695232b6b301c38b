/*
 * Response data for a query, carrying a single AnnouncementRecipientsPage; toString labels it
 * "Data".
 */
package app.graphql

import com.apollographql.apollo3.api.Query

public data class AnnouncementRecipientsData(
    public val announcementRecipients: AnnouncementRecipientsPage,
) : Query.Data {
    public override fun toString(): String = "Data(announcementRecipients=$announcementRecipients)"
}
