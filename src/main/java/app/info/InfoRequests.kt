package app.info

import app.analytics2.AnalyticsTracker
import app.report.BaseViewModel
import app.util2.logStateEvent
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import com.mireno.services.core.responses.EnvoyResponse

/** Runs [request] as the repository runs every call; [force] lets a sign-in error reset the session. */
internal suspend fun <D : Operation.Data> BaseViewModel.send(request: ApolloCall<D>, force: Boolean): EnvoyResponse<D> =
    request(request, force)

/** The info screen's result events: [name] on [screenClass], with the non-null [params]. */
internal fun AnalyticsTracker.logStateEvent(name: String, screenClass: String, params: Map<String, Any?>) {
    val data = LinkedHashMap<String, Any>()
    params.forEach { (key, value) -> if (value != null) data[key] = value }
    logStateEvent(name, category = screenClass, data = data)
}
