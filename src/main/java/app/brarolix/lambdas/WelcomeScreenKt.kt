/*
 * Builds the Compose welcome screen: a white, full-size box with a logo and two lines of text at
 * the top, and an email field and a Next button pinned to the bottom. Button state comes from the
 * observed WelcomeState LiveData. Its inputValid flag enables the button, and a LOADING message
 * kind shows the button's loading state. The email text lives only inside the field; each edit is
 * passed up through onEmailChange. One software keyboard controller is shared by the field and the
 * button, and the keyboard is hidden on Enter, on the IME Done action and before Next runs.
 */
package app.brarolix.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.toolbar.LoadingButton
import app.onboarding.welcome.MessageKind
import app.onboarding.welcome.WelcomeState
import app.ui.composables.appFontFamily

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun WelcomeScreen(
    modifier: Modifier = Modifier,
    data: MutableLiveData<WelcomeState>,
    message: String,
    onEmailChange: (String) -> Unit,
    onNext: () -> Unit,
    onDebug: () -> Unit,
) {
    // Recomposes whenever data emits a new value. The value is null until the first emission, so
    // the fallbacks below leave the button disabled and not loading.
    val welcomeState = data.observeAsState()
    // Can be null when no software keyboard controller is available, which is why every use below
    // goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Setting testTagsAsResourceId exposes the test tags in this subtree as resource ids, so UI
    // automation tools outside the app can find these elements.
    Box(
        modifier = modifier
            .background(Color.White)
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
            .testTag("welcome_screen"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Anchored to the top-end corner, but WelcomeDebugMenu draws nothing, so message and
        // onDebug have no visible effect here.
        WelcomeDebugMenu(message = message, onClick = onDebug, modifier = Modifier.align(Alignment.TopEnd).testTag("welcome_debug_menu_button"))
        WelcomeImageText(modifier = Modifier.align(Alignment.TopCenter))

        // Declared after the header, so it is drawn over the header where the two overlap. Its
        // white background hides whatever lies beneath.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WelcomeEmailField(
                controller = keyboardController,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.welcome_padding_field))
                    .onKeyEvent {
                        // Hides the keyboard when Enter is pressed
                        if (it.key == Key.Enter) {
                            // Returning true consumes the Enter key event so it is not handled any
                            // further.
                            keyboardController?.hide()
                            true
                        } else {
                            // Other keys return false so they still reach the text field as normal
                            // typing.
                            false
                        }
                    }
                    .testTag("welcome_email_field"),
                onValueChange = onEmailChange
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.welcome_item_spacing)))
            WelcomeNextButton(
                controller = keyboardController,
                modifier = Modifier,
                enabled = welcomeState.value?.inputValid ?: false,
                loading = (welcomeState.value?.type == MessageKind.LOADING),
                onClick = onNext
            )
        }
    }
}

/**
 * The parameters are accepted but never read, so the unused-parameter warning is suppressed.
 */
@Suppress("UnusedParameter")
@Composable
fun WelcomeDebugMenu(
    modifier: Modifier,
    message: String,
    onClick: () -> Unit
) {
    // Renders no content
}

@Composable
fun WelcomeImageText(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // FillWidth scales the logo to the padded width. The top inset is a fixed 60dp, while
            // the side insets come from a dimension resource.
            Image(
                painter = painterResource(id = R.drawable.navigate_logo),
                contentDescription = stringResource(id = R.string.navigate_logo),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.welcome_padding_horizontal),
                        top = 60.dp,
                        end = dimensionResource(id = R.dimen.welcome_padding_horizontal)
                    ),
                contentScale = ContentScale.FillWidth
            )
            // The same spacing resource separates the logo, heading and prompt, and the field from
            // the button.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.welcome_item_spacing)))
            Text(
                stringResource(id = R.string.visitor_thanks_heading),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.welcome_padding_horizontal)),
                color = colorResource(id = R.color.text_dark),
                fontSize = 22.sp,
                fontFamily = appFontFamily(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.welcome_item_spacing)))
            Text(stringResource(id = R.string.invitation_prompt),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.welcome_padding_horizontal)),
                color = colorResource(id = R.color.text_dark),
                fontSize = 16.sp,
                fontFamily = appFontFamily(),
                textAlign = TextAlign.Center
            )
    }
}

@Composable
fun WelcomeEmailField(
    controller: SoftwareKeyboardController?,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
) {
    // Holds the full TextFieldValue, including text, selection and cursor, across recompositions.
    // It is plain remember, so it does not survive a configuration change, and it is never seeded
    // from data.
    val email = remember {
        mutableStateOf(TextFieldValue())
    }
    // The local state is updated first so selection and cursor position are kept; only the plain
    // text string is forwarded to the caller.
    OutlinedTextField(
        value = email.value,
        onValueChange = {
            email.value = it
            onValueChange(it.text)
        },
        modifier = modifier,
        label = { Text(stringResource(id = R.string.email_address)) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { controller?.hide() }),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = colorResource(id = R.color.field_border_focused),
            unfocusedBorderColor = colorResource(id = R.color.field_border_unfocused),
            focusedLabelColor = colorResource(id = R.color.field_border_focused)
        )
    )
}

@Composable
fun WelcomeNextButton(
    controller: SoftwareKeyboardController?,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit
){
    // The keyboard is hidden before the caller's onClick runs. Because of this order, it is
    // dismissed even when onClick moves away from the screen.
    LoadingButton(
        onClick = {
            controller?.hide()
            onClick()
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.button_padding))
            .height(54.dp)
            .testTag("welcome_next_button"),
        enabled = enabled,
        loading = loading,
        text = stringResource(id = R.string.next_button_next)
    )
}
