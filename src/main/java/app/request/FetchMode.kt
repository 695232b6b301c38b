package app.request

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

/**
 * Sets the fetch policy of [call] by the mode number the callers pass: 3 tries the network first
 * and falls back to the cache; any other mode reads the network only.
 */
fun setFetchMode(call: ApolloCall<*>, mode: Int) {
    call.fetchPolicy(if (mode == 3) FetchPolicy.NetworkFirst else FetchPolicy.NetworkOnly)
}
