package app.zalrero

import androidx.compose.runtime.Composable
import app.bridera.EndCallActionLambda
import app.bridera.CallAssistanceEndFragment
import app.ui.zalrero.CallAssistanceEndScreen

/**
 * The content of the call-ended sheet ([kind] 6): the end screen for the sheet's state, whose
 * close and go-back buttons send the sheet's primary action.
 */
fun ComposeScreenLambda(fragment: CallAssistanceEndFragment, kind: Int): @Composable () -> Unit = {
    CallAssistanceEndScreen(
        fragment.viewModel.state,
        0,
        0,
        { EndCallActionLambda(fragment, 0)() },
        { EndCallActionLambda(fragment, 1)() },
    )
}
