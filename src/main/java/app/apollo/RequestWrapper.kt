package app.apollo

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription

/**
 * The call of [query] (a query, mutation or subscription) on [client] (a repository's Apollo
 * client, held as Any by some repositories), ready for a repository to run.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun <D : Operation.Data> RequestWrapper(client: Any, query: Operation<D>): ApolloCall<D> {
    val apolloClient = client as ApolloClient
    return when (query) {
        is Mutation<*> -> apolloClient.mutation(query as Mutation<Mutation.Data>)
        is Subscription<*> -> apolloClient.subscription(query as Subscription<Subscription.Data>)
        else -> apolloClient.query(query as Query<Query.Data>)
    } as ApolloCall<D>
}
