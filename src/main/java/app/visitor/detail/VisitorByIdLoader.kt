/*
 * Puts the state into loading, then queries the entry by id and turns a successful result into a
 * Visitor. That Visitor goes to loadVisitor with both touchless flags false. Error responses show
 * a generic error, and network failures show a network error.
 */
package app.visitor.detail

import app.core4.requireValue
import app.graphql.EntryData
import app.graphql.EntryQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse

suspend fun VisitorDetailViewModel.loadVisitorById(visitorId: String) {
    // The copy keeps every other field of the current state.
    state.value = state.requireValue().toLoading()
    val repository = networkRepository
    val query = EntryQuery(visitorId)
    val client = repository.client
    val call = client.query(query)
    // NetworkFirst tries the network and uses the normalized cache only if the request fails.
    call.fetchPolicy(FetchPolicy.NetworkFirst)
    val response = repository.execute(call, true)
    if (response is EnvoyResponse.Success) {
        val data = (response.requiredResponse as EntryData).entry.entryFragment
        loadVisitor(Visitor(data), false, false)
    } else if (response is EnvoyResponse.ErrorResponse) {
        showError(ErrorStateFactory.genericError(null))
    } else if (response is EnvoyResponse.NetworkError) {
        showError(ErrorStateFactory.networkError(null))
    }
}
