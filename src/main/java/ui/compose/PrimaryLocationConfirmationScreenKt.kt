/*
 * Renders a scrollable screen that asks the user to confirm a primary location, driven entirely by
 * the MelvaRexState held in the caller's LiveData. The state is observed once and read on each
 * recomposition. While its type is LOADING_LOCATION a progress spinner replaces the account, name
 * and address block. Otherwise that block shows the location's details, with fallbacks when fields
 * are missing. Two buttons at the bottom forward taps to the caller's callbacks. The screen only
 * reads the LiveData, so the caller must post new states to move between loading, ready and
 * setting phases.
 */
package ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.toolbar.AppComposeButton
import melvarex.MelvaRexState
import melvarex.PrimaryLocationState
import theme.AppFonts

/**
 * The opt-in is required because testTagsAsResourceId, set in the root modifier below, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PrimaryLocationConfirmationScreen(
    data: MutableLiveData<MelvaRexState>,
    progressColor: Int = Color.Red.toArgb(),
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // No initial value is given, so state is null until the LiveData holds a value. Every read
    // below uses safe calls, and a null state behaves as "not loading, no location": details are
    // shown with fallback text and the primary button is disabled.
    val state by data.observeAsState()
    // The scroll state is remembered so the scroll position survives recompositions triggered by
    // state changes.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(scrollState)
            .semantics {
                // This exposes the testTag values below as resource ids, so instrumentation tests
                // that look up views by id can find these nodes.
                testTagsAsResourceId = true
            }
            .testTag("primary_location"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription marks the pin as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.map_pin),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.padding(top = 72.dp)
        )

        // The title is capped at two lines and the detail text below at four, both ending in an
        // ellipsis. Long translations therefore cannot push the buttons far down.
        Text(
            text = stringResource(id = R.string.confirm_location_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_large_2x))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            color = colorResource(id = R.color.text_color_black),
            fontSize = 23.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily(),
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(
            text = stringResource(id = R.string.confirm_location_detail),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_large_2x_and_half))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            color = colorResource(id = R.color.text_color_black),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily(),
            letterSpacing = (-0.41).sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
        // The check is written as "not loading" rather than matching a ready type, so a null state
        // and any type other than LOADING_LOCATION all show the details branch.
        if (state?.type != PrimaryLocationState.LOADING_LOCATION) {
            Text(
                text = stringResource(id = R.string.location_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding_large_2x))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
                color = colorResource(id = R.color.text_color_black),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily(),
                letterSpacing = (-0.41).sp,
                textAlign = TextAlign.Start,
            )
            // The name falls back to a string resource when the state, its location or the name is
            // null.
            Text(
                text = state?.location?.name ?: stringResource(id = R.string.location_name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
                color = colorResource(id = R.color.text_color_black),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily(),
                letterSpacing = (-0.41).sp,
                textAlign = TextAlign.Start,
            )
            // A missing address becomes an empty string rather than a resource fallback, so no
            // placeholder address text is shown.
            Text(
                text = state?.location?.address ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
                color = colorResource(id = R.color.text_color_grey_light_slate_2),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily(),
                letterSpacing = (-0.41).sp,
                textAlign = TextAlign.Start
            )
        } else {
            // progressColor arrives as an ARGB Int and is wrapped with Color(Int). By default it
            // is Color.Red converted with toArgb, which gives back the same red.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.padding_large_2x))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
                    .align(Alignment.CenterHorizontally),
                color = Color(progressColor)
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // This inner column uses Arrangement.Bottom to stack the two buttons, with bottom padding
        // under the last one.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimensionResource(id = R.dimen.padding_large_2x_and_half)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The primary button's test tag is built from the same string resource as its label,
            // so the tag follows the device language.
            AppComposeButton(
                onClick = { onPrimaryClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large_2x_and_half))
                    .testTag(stringResource(id = R.string.confirmprimarybutton)),
                enabled = state?.location != null,
                isLoading = state?.type == PrimaryLocationState.SETTING_PRIMARY_LOCATION,
                buttonText = stringResource(id = R.string.confirmprimarybutton)
            )

            // The secondary button has no enabled or isLoading argument, so it uses
            // AppComposeButton's defaults regardless of state. Its white, zero-width outline and
            // black text make it look like a plain text action.
            AppComposeButton(
                onClick = { onSecondaryClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large_2x_and_half)),
                outlineColor = Color.White,
                outlineWidth = 0.dp,
                fontSize = 15.sp,
                buttonText = stringResource(id = R.string.another_account),
                textColor = colorResource(id = R.color.text_color_black)
            )

        }
    }
}
