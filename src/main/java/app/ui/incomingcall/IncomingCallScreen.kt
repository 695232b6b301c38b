/*
 * Draws a full-screen black incoming-call screen with a caller header at the top and decline and
 * accept buttons at the bottom. IncomingCallScreen reads the caller state from the given LiveData
 * and passes its title and body to IncomingCallHeader. It hands the two callbacks unchanged to
 * IncomingCallButtons. The header and buttons keep no state of their own and depend only on what
 * their callers pass in.
 */
package app.ui.incomingcall

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import app.zalrero.composables.callActionCircularButton
import com.mireno.app.R
import incomingcall.IncomingCallState
import theme.AppFonts
import app.core4.LiveDataUtils

@Composable
fun IncomingCallScreen(liveData: LiveData<*>, onAccept: () -> Unit, onDecline: () -> Unit): Unit {
    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().background(Color.Black), Alignment.TopStart) {
        // SpaceBetween with two children pins the header to the top and the buttons to the bottom
        // of the padded area, whatever the screen height.
        androidx.compose.foundation.layout.Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.SpaceBetween, Alignment.Start) {
            // The state's body becomes the header's subtitle, so a null body hides the second line
            // of text.
            IncomingCallHeader((LiveDataUtils.requireValue(liveData) as IncomingCallState).title, (LiveDataUtils.requireValue(liveData) as IncomingCallState).body)
            IncomingCallButtons(onAccept, onDecline)
        }
    }
}

@Composable
fun IncomingCallHeader(title: String?, subtitle: String?) {
    // Stacks, from top to bottom, a gap, a 56dp icon, another gap, the title and then an optional
    // subtitle.
    androidx.compose.foundation.layout.Column(Modifier) {
        Spacer(Modifier.height(dimensionResource(R.dimen.incoming_call_screen_height)))
        Image(
            painterResource(R.drawable.incoming_call_screen_3),
            stringResource(R.string.incoming_call_screen_3),
            Modifier.size(56.dp)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.learn_more_item_lambda_modifier)))
        // Falls back to a default caller label when no title is known
        val displayTitle = title ?: stringResource(R.string.incoming_call_screen_display_title)
        Text(
            text = displayTitle,
            color = Color.White,
            fontSize = 22.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        // The spacer is inside the null check so that a missing subtitle leaves no extra gap under
        // the title.
        if (subtitle != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.splash_composables_height)))
            Text(
                text = subtitle,
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun IncomingCallButtons(onAccept: () -> Unit, onDecline: () -> Unit) {
    // The bottom padding uses the same dimension as the header's top spacer, so the top and bottom
    // margins match.
    Row(
        Modifier.fillMaxWidth().padding(
            start = dimensionResource(R.dimen.splash_composables_modifier),
            end = dimensionResource(R.dimen.splash_composables_modifier),
            bottom = dimensionResource(R.dimen.incoming_call_screen_height)
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Red decline button on the left, green accept button on the right
        callActionCircularButton(
            painterResource(R.drawable.incoming_call_screen_2),
            stringResource(R.string.incoming_call_screen_2),
            24.dp,
            ColorFilter.tint(Color.White),
            Color.Red,
            onDecline
        )
        // SpaceBetween already puts the two buttons at opposite ends of the row; this spacer keeps
        // a minimum gap between them when the row is narrow.
        Spacer(Modifier.width(dimensionResource(R.dimen.learn_more_item_lambda_modifier)))
        callActionCircularButton(
            painterResource(R.drawable.incoming_call_screen),
            stringResource(R.string.incoming_call_screen),
            24.dp,
            ColorFilter.tint(Color.White),
            Color.Green,
            onAccept
        )
    }
}
