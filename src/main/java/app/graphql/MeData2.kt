/*
 * Query response payload holding the me profile returned by the server.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class MeData2(
    val me: MeProfile,
) : Query.Data
