/*
 * Response payload holding the acknowledgeActionForAnnouncementRecipientChannel result of the
 * acknowledge mutation.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AcknowledgeActionData(
    val acknowledgeActionForAnnouncementRecipientChannel: AcknowledgeActionForAnnouncementRecipientChannel,
) : Mutation.Data
