package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's primary button of the Compose dialogs: [btnText] on the primary colour. */
@Composable
fun PrimaryButton(
    btnText: String,
    onClickButton: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    LoadingButton(onClick = onClickButton, modifier = modifier, enabled = enabled, text = btnText)
}
