package app.apollo.cache

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

/**
 * Sets how a call uses the normalized cache before it runs. The policy comes as its position in
 * [FetchPolicy] counted from 1, as the callers pass it: 1 CacheFirst, 2 CacheOnly, 3 NetworkFirst,
 * 4 NetworkOnly, 5 CacheAndNetwork. The callers name the step by what they use it for; every name
 * below does the same.
 */
object RequestDispatcher {

    fun <D : Operation.Data> dispatch(requestWrapper: ApolloCall<D>, routingPath: Int): ApolloCall<D> =
        requestWrapper.fetchPolicy(FetchPolicy.values()[routingPath - 1])

    fun <D : Operation.Data> getConfiguration(request: ApolloCall<D>, policy: Int) = dispatch(request, policy)

    fun <D : Operation.Data> setFetchMode(call: ApolloCall<D>, policy: Int) = dispatch(call, policy)

    fun <D : Operation.Data> enqueue(request: ApolloCall<D>, policy: Int) = dispatch(request, policy)

    fun <D : Operation.Data> configure(call: ApolloCall<D>, policy: Int) = dispatch(call, policy)

    fun <D : Operation.Data> applyPolicy(call: ApolloCall<D>, policy: Int) = dispatch(call, policy)
}
