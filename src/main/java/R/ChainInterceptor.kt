package R

import D.P_2
import D.a0
import Kj.h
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
     * Ends the chain without proceeding. Only a0 or P_2 primaries are built; any other type throws
     * IllegalStateException.
     */
    override fun intercept(request: MultiRoleHandler, chain: RequestChain): h<*>? {

        val operation = request.primary
        val operationFlow = when (operation) {
            is a0 -> viewModelSource.build(request)
            is P_2 -> viewModelSource.build(request)
            else -> throw IllegalStateException("")
        }

        return operationFlow.flowOn(dispatcher)
    }
}
