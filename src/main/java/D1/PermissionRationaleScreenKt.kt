/*
 * Shows a full-screen call permission explanation whose wording switches between microphone and
 * camera based on the observed state. A title, subtitle and feature message are stacked at the
 * top, and two full-width buttons are pinned to the bottom. The caller provides the state
 * LiveData, the primary button colors and two click callbacks. This screen only forwards button
 * clicks to those callbacks.
 */
package D1

import app.call.model.ActionSubtype
import app.call.model.CallPermissionRationaleState
import theme.AppFonts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.toolbar.AppButton

/**
 * The buttonColor and buttonTextColor parameters go straight into Color(Int), so they must be
 * packed ARGB color values rather than color resource ids.
 */
@Composable
fun CallPermissionRationaleScreen(
    state: MutableLiveData<CallPermissionRationaleState>,
    buttonColor: Int,
    buttonTextColor: Int,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit
) {
    // observeAsState subscribes to the LiveData and recomposes the screen whenever a new state is
    // posted. While the LiveData has no value yet, or the rationale is null, the screen falls back
    // to MICROPHONE.
    val rationale = state.observeAsState().value?.rationale ?: ActionSubtype.MICROPHONE
    // Only MICROPHONE is tested, so any other ActionSubtype value picks the camera strings.
    val titleText = if (rationale == ActionSubtype.MICROPHONE) {
        stringResource(R.string.permission_title_microphone)
    } else {
        stringResource(R.string.permission_title_camera)
    }
    // The same check as the title is used here, so the message always names the same feature as
    // the title.
    val requiredFeatureText = if (rationale == ActionSubtype.MICROPHONE) {
        stringResource(R.string.microphone_message)
    } else {
        stringResource(R.string.camera_message)
    }
    // A Box is used so the button column can be placed at the bottom independently of the text
    // column above it. The padding of spacing_4 applies to both columns, and each child adds its
    // own spacing_4 on top, so content sits inset by twice that amount.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.spacing_4)),
        contentAlignment = Alignment.TopStart
    ) {
        // The text column fills the width and stacks from the top. Each Text also fills the width,
        // so TextAlign.Start left-aligns the copy even though the column centers its children.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.spacing_4),
                        top = dimensionResource(R.dimen.spacing_12),
                        end = dimensionResource(R.dimen.spacing_4)
                    ),
                color = colorResource(id = R.color.neutral600),
                fontSize = 22.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
            // The larger gap separates the title from the body text, and the smaller gap below
            // keeps the subtitle and the feature message grouped together.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_10)))
            Text(
                text = stringResource(R.string.permission_sub_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_4)),
                color = colorResource(id = R.color.neutral600),
                fontSize = 17.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_4)))
            Text(
                text = requiredFeatureText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_4)),
                color = colorResource(id = R.color.neutral600),
                fontSize = 17.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        }
        // This column is aligned to BottomCenter inside the Box, so the buttons stay at the bottom
        // edge whatever the height of the text above.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The primary button is the only one that takes the caller's colors, and clicking it
            // runs onPrimaryClick.
            AppButton(
                onClick = { onPrimaryClick.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_4))
                    .height(54.dp),
                isPrimary = true,
                buttonColor = Color(buttonColor),
                text = stringResource(R.string.permission_cta_text),
                textColor = Color(buttonTextColor)
            )
            // The secondary button has a fixed look: a white fill, no elevation, a neutral200
            // border and deepBlue text. Its top padding spaces it below the primary button, and
            // clicking it runs onSecondaryClick.
            AppButton(
                onClick = { onSecondaryClick.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.spacing_4),
                        end = dimensionResource(R.dimen.spacing_4),
                        top = dimensionResource(R.dimen.spacing_4)
                    )
                    .height(54.dp),
                buttonColor = Color.White,
                elevation = 0.dp,
                borderColor = BorderStroke(1.dp, colorResource(id = R.color.neutral200)),
                text = stringResource(R.string.close),
                textColor = colorResource(id = R.color.deepBlue)
            )
        }
    }
}
