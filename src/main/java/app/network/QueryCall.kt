package app.network

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query

/** Builds the call that runs [query] on [client]. */
@Suppress("FunctionName")
fun <D : Query.Data> QueryCall(client: ApolloClient, query: Query<D>): ApolloCall<D> = client.query(query)
