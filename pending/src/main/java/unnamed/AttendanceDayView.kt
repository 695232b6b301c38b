/*
 * Renders one day cell of a seven-column attendance strip from a CalendarDate or a ScheduleDate,
 * whichever is given. AttendanceDayView derives a status (checked in, scheduled or none) and sizes
 * the cell to a seventh of the screen width after margins. It then shows a short date label, a
 * tinted status icon and, when highlighted, an underline bar. For marked days it overlays
 * AttendanceDayStatusIcon, which adds a corner badge only for checked-in days or past unchecked
 * days. A tap reports the cell's date and derived status to the caller.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ThreadLocalDateFormat
import common.isInPast
import app.core4.isToday
import app.models.convert.isCheckedIn
import app.models.convert.isSchedulable
import app.models.convert.isVisibleToday

import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate

import java.util.Date

@Composable
fun AttendanceDayView(
    date: CalendarDate? = null,
    scheduleDate: ScheduleDate? = null,
    isHighlighted: Boolean,
    onDateClick: (Date?, AttendanceDayType) -> Unit,
    prettyShadedColor: Int?
) {
    // Checked-in conditions are tested first, so a day that is both checked in and scheduled
    // counts as checked in. Any one of the three checked-in flags, from either source, is enough.
    val attendanceDayStatus = when {
        date?.checkedIn == true || scheduleDate?.isCheckedIn == true || scheduleDate?.isVisibleToday == true -> AttendanceDayType.MarkedStatus(
            true
        )
        date?.scheduled == true || scheduleDate?.isSchedulable == true -> AttendanceDayType.MarkedStatus(
            false
        )
        else -> AttendanceDayType.NoneStatus
    }

    // For example, a 400dp screen gives 400 - 48 = 352dp.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp - (8.dp * 6) // minus margins
    // Continuing the example, 352 / 7 ≈ 50.3dp per cell. The padding below is taken out of this
    // width, not added to it.
    val sizeOfEachItem = screenWidthDp / 7 // divide es evenly between 7 days

    // Because clickable comes after padding, the tap target is only the area inside the padding.
    val modifier = Modifier
        .width(sizeOfEachItem)
        .padding(
            start = dimensionResource(R.dimen.zui_margin_short),
            top = dimensionResource(R.dimen.zui_margin_card),
            end = dimensionResource(R.dimen.zui_margin_short),
        )
        .clickable { onDateClick(date?.date ?: scheduleDate?.date, attendanceDayStatus) }

    // The CalendarDate's date is preferred over the ScheduleDate's, matching the value passed to
    // onDateClick.
    val dateWithTime = date?.date ?: scheduleDate?.date
    val isCheckedIn: Boolean = when (attendanceDayStatus) {
        is AttendanceDayType.MarkedStatus -> attendanceDayStatus.isCheckedIn
        else -> false
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        // When neither source has a date, the label is skipped and the icon moves to the top of
        // the column.
        dateWithTime?.run {
            Text(
                text = ThreadLocalDateFormat("EEE dd").get().format(this),
                color = Color.Black,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                modifier = Modifier
                    .widthIn(max = 60.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }
        // The first matching branch wins, so highlighting overrides the today and past tints. The
        // today check reads only the CalendarDate, and the past check reads only the ScheduleDate.
        val iconColor = when {
            isHighlighted -> prettyShadedColor?.let { Color(it) } ?: colorResource(
                id = R.color.zui_color_polo_blue_500
            )
            date?.date?.isToday() ?: false -> colorResource(id = R.color.zui_color_tuatara_500)
            scheduleDate?.date?.isInPast() ?: false -> colorResource(id = R.color.zui_color_tuatara_500)
            else -> colorResource(id = R.color.zui_color_tuatara_200)
        }
        Box(modifier = Modifier.size(24.dp)) {
            // A checked-in icon is drawn 18dp wide instead of 22dp inside the 24dp box.
            Icon(
                painter = painterResource(id = attendanceDayStatus.iconResId),
                contentDescription = stringResource(R.string.cd_zui_calendar_day),
                tint = iconColor,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(if (isCheckedIn) 18.dp else 22.dp)
                    .height(22.dp)
            )
            // The badge sits at the bottom end of the same box, overlapping the main icon.
            if (attendanceDayStatus is AttendanceDayType.MarkedStatus) {
                AttendanceDayStatusIcon(
                    dateWithTime,
                    attendanceDayStatus,
                    Modifier.align(Alignment.BottomEnd),
                    iconColor
                )
            }
        }
        if (isHighlighted) {
            // This uses the same fallback as the highlighted icon tint, so the bar matches the
            // icon.
            val prettyShadeColor = prettyShadedColor?.let { Color(it) } ?: colorResource(
                id = R.color.zui_color_polo_blue_500
            )

            Box(
                Modifier
                    .width(30.dp)
                    .height(3.dp)
                    .background(
                        color = prettyShadeColor,
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Draws the small corner badge for a marked day, using the given tint only for the past-unchecked
 * case.
 */
@Composable
fun AttendanceDayStatusIcon(
    date: Date?,
    status: AttendanceDayType,
    modifier: Modifier,
    linedIconColor: Color
) {
    if (status is AttendanceDayType.MarkedStatus) {
        // The else branch returns without drawing anything. This covers unchecked days that are
        // not in the past, including those with a null date.
        val (iconId: Int, iconColor: Color?) = when {
            status.isCheckedIn -> R.drawable.ic_zui_check_circle_line to null
            status.isCheckedIn.not() && date?.isInPast() == true -> R.drawable.ic_fill_zui_28 to linedIconColor
            else -> return
        }
        // The white circular background with 1.5dp inner padding rings the 14dp badge so it stands
        // apart from the icon beneath it.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = modifier
                .size(14.dp)
                .clip(CircleShape)
                .background(Color.White, CircleShape)
                .padding(1.5.dp),
            tint = iconColor ?: Color.Unspecified
        )
    }
}
