/*
 * Draws a full-screen call assistance progress view: a headline chosen by the call assistance
 * category, a fixed validating-request line, and a red circular cancel button that calls the
 * supplied callback. All text is white and centered. The headline sits between a 50 dp top spacer
 * and the lower block, and SpaceBetween spreads the three apart.
 */
package app.zalrero.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalrero.ZalreRoState
import app.card.CallAssistantMode
import com.mireno.app.R
import theme.AppFonts

@Composable
fun CallAssistanceProgressView(state: ZalreRoState?, onCancel: () -> Unit) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {
        // With three children, SpaceBetween puts the spacer at the top edge, the headline midway,
        // and the validating block with the cancel button at the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            // A null state gives a null category through the safe calls. Because let also runs on
            // null, the when receives null and falls to the general label.
            val message = state?.callAssistanceData?.category.let {
                when (it) {
                    CallAssistantMode.CHECK_IN, CallAssistantMode.EMPLOYEE -> {
                        // state is non-null here because only a non-null state can produce
                        // CHECK_IN or EMPLOYEE; a missing label falls back to the no-name string.
                        val name =
                            state!!.callAssistanceData?.label ?: stringResource(id = R.string.reservation_calendar_no_name)
                        val assistee = state.getAssistanceToken() ?: stringResource(id = R.string.call_assistance_unknown_name)
                        // For example, a label of Lobby and a null token format the calling label
                        // with Lobby and the unknown-name string as its two arguments.
                        stringResource(R.string.call_assistance_calling_label, name, assistee)
                    }
                    // The virtual receptionist mode uses a messaging label that takes no name
                    // arguments.
                    CallAssistantMode.VIRTUAL_RECEPTIONIST -> {
                        stringResource(R.string.call_assistance_messaging_label)
                    }
                    else -> {
                        stringResource(R.string.call_assistance_general_label)
                    }
                }
            }
            Text(
                text = message,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.grid_margin),
                    vertical = 0.dp
                ),

                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily(),
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.call_assistance_spacing_24)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This line is shown for every category, including when the state is null.
                Text(
                    text = stringResource(R.string.call_assistance_validating_request),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.grid_margin),
                        vertical = 0.dp
                    ),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.fontFamily(),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.call_assistance_spacing_32)))

                // clip comes before background and clickable, so the red fill and the click ripple
                // are both bounded to the 72 dp circle.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .clickable {
                            // Cancel handling is left entirely to the caller; the view keeps no
                            // state of its own.
                            onCancel.invoke()
                        }
                ) {
                    // The 32 dp close icon is centered in the 72 dp circle and uses the cancel
                    // title as its accessibility description.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.app_title_cancel),
                        modifier = Modifier.size(32.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
