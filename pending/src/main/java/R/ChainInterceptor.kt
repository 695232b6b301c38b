/*
 * Ends a request chain without proceeding: a request whose primary is a GraphQL query or mutation
 * becomes a flow built by the body builder. The given dispatcher runs that flow's upstream work.
 */
package R

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import kotlinx.coroutines.flow.Flow
import app.dispatch.Dispatcher
import app.net.body.BodyBuilder
import app.parcel3.MultiRoleHandler
import core.Disposable
import kotlinx.coroutines.flow.flowOn

class ChainInterceptor(
    val viewModelSource: BodyBuilder,
    disposable: Disposable,
    val dispatcher: Dispatcher
) : Interceptor {
    /**
     * Ends the chain without proceeding. Only Query or Mutation primaries are built; any other type throws
     * IllegalStateException.
     */
    override fun intercept(request: MultiRoleHandler, chain: RequestChain): Flow<*>? {

        val operation = request.primary
        val operationFlow = when (operation) {
            is Query<*> -> viewModelSource.build(request)
            is Mutation<*> -> viewModelSource.build(request)
            else -> throw IllegalStateException("")
        }

        // flowOn changes only where the upstream runs; whoever collects the flow keeps its own
        // context.
        return operationFlow.flowOn(dispatcher)
    }
}
