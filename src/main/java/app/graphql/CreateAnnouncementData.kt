/*
 * Response payload holding the createAnnouncement result of the create mutation.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateAnnouncementData(
    val createAnnouncement: CreateAnnouncement,
) : Mutation.Data
