/*
 * Acts as a no-argument factory that returns a new default DetailUiState on each call.
 */
package app.tasks3

object NewInstanceFactory : Function0<DetailUiState> {
    override fun invoke(): DetailUiState = DetailUiState()
}
