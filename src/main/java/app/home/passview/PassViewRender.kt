package app.home.passview

import app.core.showErrorSnackbarForFragment
import passes.GeneratePassIntent

/**
 * Renders the pass's state (the first commit's app.ui.handlers.UiActionLambda kind 27, whose PassViewDialog is
 * this fragment): an error shows its snackbar, a restored screen asks for its pass again, and loaded connected
 * properties ask for the pass of the first.
 */
internal fun PassViewFragment.handleResult(state: PassViewState) {
    when (state.type) {
        ReportKind.ERROR -> showErrorSnackbarForFragment(state.error)
        ReportKind.RESTORE -> viewModel.dispatchAction(GeneratePassIntent)
        ReportKind.CONNECTED_PROPERTIES_LOADED -> viewModel.generatePass()
        else -> Unit
    }
}
