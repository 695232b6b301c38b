/*
 * Returns a copy of the home state with only its type set to VIRTUAL_FRONT_DESK_PERMISSION_DENIED.
 */
package app.home.support

import app.home.support.HomeState as HomeUiState

object PermissionDeniedStateReducer : (HomeUiState) -> HomeUiState {
    override fun invoke(it: HomeUiState): HomeUiState = it.copy(
        type = HomeLoadingState.VIRTUAL_FRONT_DESK_PERMISSION_DENIED,
    )
}
