package app.graphql

/**
 * Holds the non-null created announcement, named after the mutation's root field.
 */
data class CreateAnnouncementData(
    val createAnnouncement: CreateAnnouncement,
) : D.O
