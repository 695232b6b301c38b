/*
 * Runs the rename mutation for a group through the network repository and maps the response onto
 * view-model state. Success marks the state GROUP_RENAMED, an error response shows a generic
 * error, and a network failure shows a network error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.groups.newgroup

import com.apollographql.apollo3.ApolloCall
import app.core4.requireValue
import app.graphql.EditWorkplaceGroupMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun NewGroupViewModel.renameGroup(newGroupName: String, groupId: String) {
      val repository = networkRepository
      val mutation = EditWorkplaceGroupMutation(groupId = groupId, name = newGroupName)
      val client = repository.client
      val response = repository.execute(ApolloCall(client, mutation), true)

      // A response that matches none of these three types leaves the state and error display
      // unchanged.
      if (response is EnvoyResponse.Success) {
            // requireValue reads the current state, and copy keeps every other field while
            // changing only the type.
            state.value = requireValue(state)
                 .copy(type = NewGroupLoadState.GROUP_RENAMED)
      } else if (response is EnvoyResponse.ErrorResponse) {
            showError(ErrorStateFactory.genericError(null))
      } else if (response is EnvoyResponse.NetworkError) {
            showError(ErrorStateFactory.networkError(null))
      }
   }
