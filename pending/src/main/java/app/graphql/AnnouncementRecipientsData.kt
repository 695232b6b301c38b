package app.graphql

import D.Z_2

public data class AnnouncementRecipientsData(
    public val announcementRecipients: AnnouncementRecipientsPage,
) : Z_2 {
    /**
     * Prints as "Data", the response root, not as AnnouncementRecipientsData.
     */
    public override fun toString(): String = "Data(announcementRecipients=$announcementRecipients)"
}
