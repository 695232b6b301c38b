/*
 * Renders a scrollable white setup screen for the virtual assistant: an illustration, a title, a
 * subtitle, then a Continue and a Cancel button in a bottom column. The screen reads the passed
 * LiveData only to decide whether Continue is enabled. Both clicks go straight to the caller's
 * lambdas, so navigation and state changes happen outside this code.
 */
package app.sydaro

import theme.AppFonts
import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.ui.vr.PassKind
import app.ui.vr.SydaRoState
import app.toolbar.AppButton as EnvoyComposeButton
import com.mireno.app.R

/**
 * The caller owns the state and decides what Continue and Cancel do; this function only displays
 * it and forwards the clicks.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun virtualAssistantSetupScreen(
    state: MutableLiveData<SydaRoState>,
    text: Int = -65536,
    onNextClick: () -> Unit,
    onCancelClick: () -> Unit
) {
        // observeAsState subscribes to the LiveData while this composable is in composition and
        // recomposes on each new value; setupState is null until the LiveData holds a value.
        val setupState by state.observeAsState()
        // verticalScroll lets the whole content scroll when the illustration and texts are taller
        // than the screen, such as on a small device or in landscape.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The content description gives screen readers a label for the illustration, and the
            // 72.dp top padding keeps it away from the top edge.
            Image(
                painter = painterResource(id = R.drawable.onboarding_vr),
                contentDescription = stringResource(R.string.support_vr_headsets_touch_and_tablet),
                modifier = Modifier
                    .padding(top = 72.dp),
                contentScale = ContentScale.FillWidth
            )
            // The title is capped at two lines and ends with an ellipsis, so a long translation is
            // cut off rather than growing taller.
            Text(
                stringResource(R.string.touch_and_tablet),
                modifier = Modifier.fillMaxWidth()
                    .padding(top= dimensionResource(R.dimen.span))
                    .padding(horizontal= dimensionResource(R.dimen.half)),
                color = colorResource(R.color.binder_title_text_color),
                fontSize = 23.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.appFontFamily(),
                letterSpacing = (0.4f).sp,
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle allows up to four lines before it is cut off with an ellipsis.
            Text(
                stringResource(R.string.vr_setup_subtitle),
                modifier = Modifier.fillMaxWidth()
                    .padding(top= dimensionResource(R.dimen.padding))
                    .padding(horizontal= dimensionResource(R.dimen.half)),
                color = colorResource(R.color.binder_title_text_color),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.appFontFamily(),
                letterSpacing = (-0.41f).sp,
                textAlign = TextAlign.Start,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis
            )

            // This weighted spacer sits between the texts and the button column.
            Spacer(modifier = Modifier.weight(1f))

            // The inner column stacks its children from the bottom and leaves padding below the
            // last button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom= dimensionResource(R.dimen.padding)),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
                ) {
                // Continue is disabled only when setupState.type is FINISHED_SETUP. A null
                // setupState gives null != FINISHED_SETUP, so the button stays enabled before the
                // LiveData has any value. The test tag is the localized Continue string, so a UI
                // test must look it up through the same string resource rather than a fixed
                // literal.
                EnvoyComposeButton(
                    onClick = onNextClick,
                    enabled = setupState?.type != PassKind.FINISHED_SETUP,
                    text = stringResource(R.string.common_continue),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .padding(horizontal= dimensionResource(R.dimen.padding))
                        .testTag(stringResource(id = R.string.common_continue))
                )

                // Cancel gets no enabled argument, so it does not depend on setupState. Its extra
                // top padding spaces it below Continue, and its white fill with a 1.dp border
                // styles it as a secondary button.
                EnvoyComposeButton(
                    onClick = onCancelClick,
                    text = stringResource(R.string.common_cancel),
                    fontSize = 15.sp,
                    buttonColor = Color.White,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .padding(
                            start = dimensionResource(R.dimen.padding),
                            top = dimensionResource(R.dimen.half_plus),
                            end = dimensionResource(R.dimen.padding),
                           ),
                    textColor = colorResource(R.color.binder_title_text_color),
                    borderColor = BorderStroke(1.dp, colorResource(R.color.envoy_button_no_bg_border))
                )
                }


        }

}
