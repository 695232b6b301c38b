package app.tasks3

import pi.ComposableFunction0

object NewInstanceFactory : ComposableFunction0<DetailUiState> {
    /**
     * Each call returns a new DetailUiState. No instance is shared or cached.
     */
    override fun invoke(): DetailUiState = DetailUiState()
}
