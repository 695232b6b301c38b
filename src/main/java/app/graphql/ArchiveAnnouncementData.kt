/*
 * Root response data for the announcement archive mutation, holding its result.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class ArchiveAnnouncementData(
    val archiveAnnouncement: ArchiveAnnouncementResult,
): Mutation.Data
