/*
 * Composes a column listing a calendar event's attendee emails, or a single message when there are
 * more than 50 attendees. The list shows at most five emails unless the state's attendeeExpanded
 * flag is set, in which case all attendeeCount entries appear.
 */
package app.maps.roomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.mireno.data.legacy.models.CalendarEvent
import com.mireno.app.R
import theme.AppFonts
import app.core4.requireValue

@Composable
internal fun AttendeeViewContent(
  attendeeCount: Int,
  data: LiveData<RoomSheetState>,
  calendarEvent: CalendarEvent
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = dimensionResource(id = R.dimen.margin_tiny))
  ) {
    // 51 or more attendees show only the message; exactly 50 still lists emails.
    if (attendeeCount > 50) {
      Text(
        text = stringResource(id = R.string.message_label_room_too_big_to_maintain),
        modifier = Modifier.defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = 10.dp)
          .padding(0.dp),
        color = colorResource(id = R.color.gray_2),
        fontSize = 14.sp,
        fontFamily = AppFonts.fontFamily()
      )
    } else {
      // For 8 attendees this is 5 when collapsed and 8 when expanded; for 3 it is 3 either way.
      val attendeeCountToShow = if (data.requireValue().attendeeExpanded || attendeeCount <= 5) {
        attendeeCount
      } else {
        5
      }
      // Indexes run from 0 up to the count, so attendeeEmails must hold at least
      // attendeeCountToShow entries or the lookup throws.
      repeat(attendeeCountToShow) {
        Text(
          text = calendarEvent.attendeeEmails[it],
          modifier = Modifier.defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = 10.dp)
            .padding(0.dp),
          color = colorResource(id = R.color.gray_2),
          fontSize = 13.sp,
          fontFamily = AppFonts.fontFamily()
        )
      }
    }
  }
}
