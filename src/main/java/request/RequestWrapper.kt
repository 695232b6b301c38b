package request

import api.repository.EnvoyApiRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.mireno.services.core.responses.EnvoyResponse

/** A mutation together with the client that sends it. */
class RequestWrapper<D : Mutation.Data>(val gqlClient: ApolloClient, val mutation: Mutation<D>)

/** Sends [request]; [proxyHeaders] is the repository's allowReset flag. */
suspend fun <D : Mutation.Data> EnvoyApiRepository.execute(request: RequestWrapper<D>, proxyHeaders: Boolean): EnvoyResponse<D> =
    this.request(request.gqlClient.mutation(request.mutation), proxyHeaders)
