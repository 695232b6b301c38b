package app.home.signin

/**
 * The confirm button of the sign-out dialog: asks the office card view model to sign out of the
 * card selected in [state]. This is the sign-out role of the merged DispatchingAction (kind 20).
 */
class SignOutConfirmAction(
    private val handler: OfficeCardComponentHandler,
    private val state: OfficeCardComponentState,
) : () -> Unit {
    override fun invoke() {
        // A state without a card throws instead of signing out.
        val card = state.getSelectedCard()
            ?: throw IllegalStateException("No card provided when attempting to sign out.")
        handler.officeCardViewModel.handleCardAction(SignOutConfirmIntent(card))
    }
}
