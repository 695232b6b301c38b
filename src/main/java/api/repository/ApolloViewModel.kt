/*
 * A view model that adds an ApolloClient to the lifecycle state and user manager passed to
 * BaseViewModel.
 */
package api.repository

import app.report.BaseViewModel
import com.apollographql.apollo3.ApolloClient
import app.user.UserManagerProvider
import app.user.model.LifeCycleState

class ApolloViewModel(
  val apolloClient: ApolloClient,
  lifeCycleState: LifeCycleState,
  userManagerProvider: UserManagerProvider
) : BaseViewModel(lifeCycleState, userManagerProvider)
