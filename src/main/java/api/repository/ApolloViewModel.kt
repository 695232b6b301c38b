package api.repository

import app.report.BaseViewModel
import app.user.UserManagerProvider
import app.user.model.LifeCycleState

/**
 * Keeps apolloClient public; the other two arguments go only to BaseViewModel.
 */
class ApolloViewModel(
  val apolloClient: b_2,
  lifeCycleState: LifeCycleState,
  userManagerProvider: UserManagerProvider
) : BaseViewModel(lifeCycleState, userManagerProvider)
