/*
 * Draws the attendees block of the room sheet in Compose: a header row with icon and label, the
 * attendee list drawn by AttendeeViewContent, and a text toggle for long lists. The meeting's
 * calendar event is read from the LiveData state and must be present. The toggle only calls
 * onClick. Its label follows attendeeExpanded in the state, so the caller must update that state
 * for the label to change.
 */
package app.maps.roomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import app.core4.requireValue
import theme.AppFonts
import com.mireno.app.R
import com.mireno.data.legacy.models.CalendarEvent

/**
 * The opt-in covers the experimental Material 3 composition locals provided further down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttendeeView(
    modifier: Modifier = Modifier,
    data: LiveData<RoomSheetState>,
    color: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied before the white background, so any padding it carries
    // stays outside the white area.
    Column(
        modifier = modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Throws when the state has no meeting or the meeting has no calendar event, so callers
        // should show this view only for a room whose meeting carries one.
        val calendarEvent = data.requireValue().roomMeeting?.calendarEvent
            ?: throw IllegalStateException("${CalendarEvent::class.java.simpleName} is not found.")
        val attendeeEmails = calendarEvent.attendeeEmails
        // The same count drives the content and the toggle. With 6 attendees the toggle shows, but
        // with exactly 5 it does not, because the test is strictly greater than 5.
        val attendeeSize = attendeeEmails.size

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.gutter_16)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The null contentDescription marks the icon as decorative. The 6dp end padding falls
            // inside the 22dp width, leaving a 16dp wide by 22dp tall area for the glyph.
            Icon(
                painter = painterResource(R.drawable.baseline_people_24),
                contentDescription = null,
                modifier = Modifier
                    .width(22.dp)
                    .height(22.dp)
                    .padding(end = 6.dp),
                tint = colorResource(R.color.black),
            )
            Text(
                text = stringResource(R.string.attendees),
                color = colorResource(R.color.black),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily(),
                textAlign = TextAlign.Start,
            )
        }

        // Turning off the minimum interactive size lets clickable children inside lay out at their
        // natural size, with no touch-target padding added. A null ripple configuration removes
        // their ripple feedback.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
            LocalRippleConfiguration provides null
        ) {
            // The count and calendar event resolved above are passed along with the state, so the
            // content works from the same values this view checked.
            AttendeeViewContent(
                attendeeCount = attendeeSize,
                data = data,
                calendarEvent = calendarEvent
            )
        }

        // The expand/collapse toggle only appears for long attendee lists
        if (attendeeSize > 5) {
            // The whole full-width row is the tap target. Tapping does nothing but invoke onClick.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .clickable { onClick.invoke() },
                text = if (data.requireValue().attendeeExpanded) {
                    stringResource(R.string.show_less)
                } else {
                    stringResource(R.string.show_all)
                },
                color = color,
                fontSize = 13.sp,
                fontFamily = AppFonts.fontFamily(),
                textAlign = TextAlign.Start,
            )
        }
    }
}
