/*
 * Renders the end-of-call-assistance screen from a LiveData of ZalreRoEndState and recomposes
 * whenever that LiveData takes a new value. An outer column stacks a spacer row, a dialog toolbar
 * row and a content column. The content column maps the state's callEndReason to an image and a
 * message. PAYMENT, ENDED_IN_APP and GENERIC_ERROR each have a case, and all other reasons share a
 * fallback. The same appToolbarFunction callback is handed to both the toolbar and the go-back
 * button.
 */
package app.ui.zalrero

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.bridera.ZalreRoEndState
import app.bridera.CallEndReason
import app.toolbar.DialogToolbar
import app.toolbar.PassViewSpacer
import app.toolbar.PrimaryButton
import theme.AppFonts

/* Screen shown when call assistance ends; image and message depend on why the call ended. */
@Composable
fun CallAssistanceEndScreen(
    callAssistanceEndState: MutableLiveData<ZalreRoEndState>,
    flags: Int,
    numberOfVisibleLines: Int,
    appToolbarFunction: () -> Unit,
    appToolbarFunction1: () -> Unit,
) {
    // observeAsState subscribes this composable to the LiveData while it is in composition, so
    // each posted ZalreRoEndState triggers a recomposition with the new reason.
    val state = callAssistanceEndState.observeAsState()
    // The value is null until the LiveData first holds a value, so a default
    // ZalreRoEndState is shown instead.
    val callEndState = state.value ?: ZalreRoEndState()

    // The outer column fills the width and centres its children horizontally, so the toolbar rows
    // and the content block share one centre line.
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first row is pushed down by the large vertical spacing and holds only the pass-view
        // spacer above the toolbar.
        Row(
            Modifier.padding(
                top = dimensionResource(
                    R.dimen.large_vertical_spacing
                )
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PassViewSpacer()
        }
        // The second row uses the toolbar top spacing, which sets the gap between the spacer row
        // and the dialog toolbar.
        Row(
            Modifier.padding(
                top = dimensionResource(
                    R.dimen.toolbar_top_spacing
                )
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The toolbar receives appToolbarFunction as its content, and the go-back button below
            // calls the same callback.
            DialogToolbar(
                content = appToolbarFunction
            )
        }
        // The content column pads the image, text, spacer and button by the standard spacing and
        // spreads them with SpaceBetween.
        Column(
            Modifier.padding(
                dimensionResource(
                    R.dimen.spacing
                )
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reasons without an image or text of their own show the ended-call ones.
            Image(
                painter = painterResource(
                    id = when (callEndState.callEndReason) {
                        // For example, a PAYMENT reason selects the payment hang-up image here and
                        // the payment text below.
                        CallEndReason.PAYMENT -> R.mipmap.hangup_payment
                        CallEndReason.ENDED_IN_APP -> R.mipmap.hangup_call_ended
                        // The content description further down stays vc_hungup_state_error for
                        // every reason, whichever image is chosen here.
                        CallEndReason.GENERIC_ERROR -> R.mipmap.hangup_generic_error
                        else -> R.mipmap.hangup_call_ended
                    }
                ),
                contentDescription = stringResource(
                    id = R.string.vc_hungup_state_error
                ),
                modifier = Modifier
                    .size(200.dp)
                    .padding(
                        bottom = dimensionResource(
                            R.dimen.spacing
                        )
                    )
            )
            // The message is centred across the full width in 22sp purple text using the app font
            // family.
            Text(
                text = stringResource(
                    id = when (callEndState.callEndReason) {
                        CallEndReason.PAYMENT -> R.string.vc_hungup_call_payment_text
                        CallEndReason.GENERIC_ERROR -> R.string.vc_hungup_call_error_desc
                        // ENDED_IN_APP resolves to the same description as the fallback branch, so
                        // only PAYMENT and GENERIC_ERROR get distinct messages.
                        CallEndReason.ENDED_IN_APP -> R.string.
                          vc_hungup_state_error_desc
                        else -> R.string.vc_hungup_state_error_desc
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(
                            R.dimen.spacing
                        )
                    ),
                color = colorResource(
                    id = R.color.purple_600
                ),
                fontSize = 22.sp,
                fontFamily = AppFonts.fontFamily(),
                textAlign = TextAlign.Center
            )
            // This spacer adds one more standard spacing between the message and the button.
            Spacer(
                modifier = Modifier.height(
                    height = dimensionResource(
                        R.dimen.spacing
                    )
                )
            )
            // The button is always enabled, uses a fixed 54dp height with large-spacing padding,
            // and invokes appToolbarFunction when clicked.
            PrimaryButton(
                btnText = stringResource(id = R.string.go_back),
                onClickButton = { appToolbarFunction() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(
                            R.dimen.large_spacing
                        )
                    )
                    .height(54.dp),
                enabled = true
            )
        }
    }
}
