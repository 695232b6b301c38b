package app.zalrero

import androidx.compose.runtime.Composable
import app.bridera.EndCallActionLambda
import app.bridera.ZalreRoEndFragment
import app.ui.zalrero.ZalreRoEndScreen

/**
 * The content of the call-ended sheet ([kind] 6): the end screen for the sheet's state, whose
 * close and go-back buttons send the sheet's primary action.
 */
fun ComposeScreenLambda(fragment: ZalreRoEndFragment, kind: Int): @Composable () -> Unit = {
    ZalreRoEndScreen(
        fragment.viewModel.state,
        0,
        0,
        { EndCallActionLambda(fragment, 0)() },
        { EndCallActionLambda(fragment, 1)() },
    )
}
