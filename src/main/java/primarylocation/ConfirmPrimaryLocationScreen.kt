package primarylocation

import androidx.compose.runtime.Composable
import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel
import melvarex.FirstActionEvent
import melvarex.SecondActionEvent
import ui.compose.PrimaryLocationConfirmationScreen

/**
 * The confirm-primary-location screen of [viewModel]: the first commit's PrimaryLocationConfirmationScreen, its
 * buttons sending the confirm and pick-another actions to the view model.
 */
@Composable
fun ConfirmPrimaryLocationScreen(viewModel: MelvaRexViewModel) {
    PrimaryLocationConfirmationScreen(
        data = viewModel.state,
        onPrimaryClick = { viewModel.handleAction(FirstActionEvent) },
        onSecondaryClick = { viewModel.handleAction(SecondActionEvent) },
    )
}
