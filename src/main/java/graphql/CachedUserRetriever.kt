package graphql

import app.graphql.EnvoyAccountConfigData
import app.graphql.EnvoyAccountConfigQuery
import app.graphql.FeatureConfigData
import app.graphql.FeatureConfigQuery
import app.graphql.MeQuery
import app.user.model.EnvoyUser
import app.util2.MeMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.apolloStore
import timber.log.Timber

/**
 * Reads what an earlier session left in the Apollo normalized cache, without a network call: the
 * signed-in user (Me) and a location's feature and account configs. A record that is not cached
 * or cannot be read gives null.
 */
class CachedUserRetriever(val client: ApolloClient) {

    suspend fun retrieveUser(): EnvoyUser? = read(MeQuery())?.let { MeMapper.map(it.me) }

    suspend fun fetchFeatureConfig(locationId: String): FeatureConfigData? =
        read(FeatureConfigQuery(locationId)) as FeatureConfigData?

    suspend fun fetchEnvoyAccountConfig(locationId: String?): EnvoyAccountConfigData? =
        read(EnvoyAccountConfigQuery(Optional.presentIfNotNull(locationId?.let { listOf(it) })))

    private suspend fun <D : Operation.Data> read(operation: Operation<D>): D? = try {
        client.apolloStore.readOperation(operation)
    } catch (e: Exception) {
        Timber.w(e, "No cached %s", operation.name())
        null
    }
}
