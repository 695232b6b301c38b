package app.graphql

/**
 * Holds the non-null result, named after the mutation's root field.
 */
data class AcknowledgeActionData(
    val acknowledgeActionForAnnouncementRecipientChannel: AcknowledgeActionForAnnouncementRecipientChannel,
) : D.O
