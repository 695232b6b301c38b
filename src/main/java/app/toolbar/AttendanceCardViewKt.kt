/*
 * Renders a card that shows a person's attendance state for one schedule date. AttendanceCardView
 * first reduces its inputs (the nullable ScheduleDate, a loading flag and the first date of the
 * week) to one AttendanceStatus. That status then picks every visual part: a shimmer placeholder,
 * or the status icon and message, and whether the action button is shown. AttendanceCardStatusIcon
 * adds a small badge over the main icon. AttendanceCardLoadingView supplies the placeholder
 * shapes. The button hands the original data and the derived status back through onButtonClick, so
 * the caller decides what the click does.
 */
package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core4.formatRelativeWeeks
import app.core4.isSameDay
import app.models.parcelable.isCheckedIn
import app.models.convert.isSchedulable
import app.models.convert.isVisibleToday

import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import theme.AppFonts
import app.toolbar.AppButton as ComposeButton

import java.util.Date

@Composable
fun AttendanceCardStatusIcon(status: AttendanceStatus, modifier: Modifier) {
    // Only CHECKED_IN and NOT_ONSITE have a badge, and every other status returns before anything
    // is drawn. A null tint becomes Color.Unspecified, so the checked-in drawable keeps its own
    // colors, while the not-onsite cross is tinted grey.
    val (icon, tint) = when (status) {
        AttendanceStatus.CHECKED_IN -> R.drawable.ic_location_checked to null
        AttendanceStatus.NOT_ONSITE -> R.drawable.ic_location_cross to colorResource(id = R.color.mid_grey)
        else -> return
    }

    // Clipping to a circle, filling it white and then padding by 1dp leaves a thin white ring
    // around the glyph, which sets the 14dp badge apart from the icon beneath it.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null, 
        modifier = modifier
            .size(14.dp)
            .clip(CircleShape)
            .background(Color.White, CircleShape)
            .padding(1.dp),
        tint = tint ?: Color.Unspecified
    )
}

/**
 * Emits its two placeholders straight into the caller's Row with no layout of its own, so they sit
 * side by side like the icon and text they stand in for.
 */
@Composable
fun AttendanceCardLoadingView() {
    // circle
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(loadingShimmerBrush())
    )

    Spacer(Modifier.width(8.dp))

    // The empty Text gives the shimmer bar one line's height, and fillMaxWidth stretches it across
    // the space left in the row.
    Text(
        text = "",
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(loadingShimmerBrush()),
    )
}
@Composable
fun AttendanceCardView(
    data: ScheduleDate?,
    isLoadingState: Boolean,
    firstDateInWeek: Date?,
    onButtonClick: (ScheduleDate?, AttendanceStatus)->Unit,
){
    val result = data // nullable
    val isLoading = isLoadingState
    val dateInWeek = firstDateInWeek //nullable
    // Both checks are false when either firstDateInWeek or the data's date is null. For example,
    // if the week starts Monday and the data is for Wednesday, isGreater is true, so exceedsLimit
    // is true.
    val isSame = dateInWeek != null && result?.date?.isSameDay(dateInWeek) == true
    val isGreater = dateInWeek != null && result?.date?.after(dateInWeek) == true
    val exceedsLimit = isSame || isGreater

    // Branch order decides ties. Loading wins over everything, and the schedule limit wins over a
    // checked-in record. Checked-in or visible-today wins over schedulable. Null data falls
    // through to NOT_ONSITE unless the card is loading.
    val status = when {
        isLoading -> AttendanceStatus.LOADING
        exceedsLimit -> AttendanceStatus.SCHEDULE_LIMITS
        result?.isCheckedIn() == true ||
                result?.isVisibleToday() == true -> AttendanceStatus.CHECKED_IN

        result?.isSchedulable() == true -> AttendanceStatus.SCHEDULED
        else -> AttendanceStatus.NOT_ONSITE
    }

    ElevatedCard(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.default_margin)),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(id = R.dimen.attendance_card_view_id))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(82.dp)
                .padding(dimensionResource(id = R.dimen.default_margin)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if(status == AttendanceStatus.LOADING){
                    AttendanceCardLoadingView()
                }
                else {
                    // A status whose iconRes is null shows no icon, and the text starts at the
                    // row's edge after the spacer.
                    status.iconRes?.let { drawableRes ->
                        val isCheckedIn = (status == AttendanceStatus.CHECKED_IN)
                        // When checked in, the icon is narrowed to 18dp so the badge at the bottom
                        // end of this 24dp box overlaps the icon less.
                        Box(
                            modifier = Modifier
                                .size(24.dp),
                            contentAlignment = Alignment.TopStart // Anchor content to the top start
                        ) {
                            // Status icon
                            Icon(
                                painter = painterResource(id = drawableRes),
                                contentDescription = stringResource(R.string.attendance_label),
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .width(if (isCheckedIn) 18.dp else 22.dp)
                                    .height(22.dp), // Keep height consistent
                                tint = colorResource(id = R.color.mid_grey)
                            )

                            // Conditionally display the status badge
                            if (isCheckedIn) {
                                AttendanceCardStatusIcon(status, Modifier.align(Alignment.BottomEnd))
                            }
                        }
                    }

                    Spacer(Modifier.width(8.dp))

                    // The status text comes from textRes, except for SCHEDULE_LIMITS with a known
                    // week start. In that case the relative-weeks string picks between two
                    // messages.
                    status.textRes?.let { textRes ->
                        val text = if (
                            status == AttendanceStatus.SCHEDULE_LIMITS && dateInWeek != null
                        ) {
                            val formatted = formatRelativeWeeks(
                                LocalContext.current,
                                dateInWeek
                            )
                            // A formatted value that starts with "0" uses the message that takes
                            // no argument. Any other value is passed as the format argument of the
                            // second message.
                            if (formatted.startsWith("0")) {
                                stringResource(R.string.msg_before_schedule_in_week)
                            } else {
                                stringResource(
                                    R.string.msg_before_schedule_in_weeks,
                                    formatted
                                )
                            }
                        } else {
                            stringResource(textRes)
                        }

                        Text(
                            text = text,
                            color = colorResource(R.color.slate_grey),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.fontFamily()
                        )
                    }
                }
            }

            // No button is shown while loading or when the date is past the schedule limit. In
            // every other state the label is the same check-in text, and the click passes the
            // nullable data and the computed status.
            if (status != AttendanceStatus.LOADING && status != AttendanceStatus.SCHEDULE_LIMITS) {
                ComposeButton(
                    onClick = { onButtonClick(result, status) },
                    modifier = Modifier.width(148.dp),
                    buttonColor = Color.White,
                    elevation = 0.dp,
                    borderColor = BorderStroke(1.dp, colorResource(R.color.attendance_card_view_border)),
                    fontSize = 15.sp,
                    text = stringResource(R.string.msg_check_in),
                    textColor = colorResource(R.color.slate_grey)
                )
            }
        }
    }
}
