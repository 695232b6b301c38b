package app.apollo

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation

/**
 * The call of [query] on [client] (a repository's Apollo client, held as Any by some repositories),
 * ready for a repository to run.
 */
@Suppress("FunctionName")
fun <D : Operation.Data> RequestWrapper(client: Any, query: Operation<D>): ApolloCall<D> =
    ApolloCall(client as ApolloClient, query)
