package app.parcel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import theme.AppTheme
import ui.recipientlog.RecipientSentLogScreen

/**
 * The dialog's content: [RecipientSentLogScreen] on the recipient of the view model's state; a tap
 * on the phone number goes to the view model as a PhoneNumberClickIntent (the effect handler's
 * other case), which dials it. The sheet closes by the system's back ([onBack] is its caller's).
 */
@Composable
fun RecipientSentLogDialogFragment.RecipientLogDialog(onBack: () -> Unit) = AppTheme {
    val state by viewModel.state.observeAsState(RecipientSentLogState())
    val recipient = state.recipient
    RecipientSentLogScreen(
        recipientName = recipient?.name(),
        email = recipient?.email(),
        phoneNumber = recipient?.phoneNumber(),
        sentAt = null,
        isLinkBroken = false,
        markedAsSafe = recipient?.markedAsSafe,
        onClick = { RecipientSentLogEffectHandler(this, caseIndex = 1)(it) },
        recipientSentChannels = recipient?.channelList.orEmpty(),
        photoUrl = recipient?.photoUrl(),
    )
}
