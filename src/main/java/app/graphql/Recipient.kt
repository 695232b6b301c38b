/*
 * Carries an AnnouncementRecipientFragment together with the object's __typename.
 */
package app.graphql

import app.graphql.fragment.AnnouncementRecipientFragment

public data class Recipient(
    public val __typename: String,
    public val announcementRecipientFragment: AnnouncementRecipientFragment,
)
