/*
 * Renders the attendance help dialog from an AttendanceHelpState held in LiveData: a spacer, a
 * toolbar, a summary sentence, a divider and a list of detail lines. The state is read through
 * observeAsState, so each new value posted to the LiveData recomposes the whole column. Until a
 * value arrives, every count falls back to zero and the date range falls back to a default window.
 * Derived values are computed once at the top and shared by several texts: the rounded average,
 * the clamped non-location count and the fallback dates.
 */
package composables

import attendance.help.AttendanceHelpState
import app.core4.DateHelpers
import app.core.StringStyles
import theme.AppFonts
import app.util2.startOfWeek
import com.mireno.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import java.util.Date
import app.toolbar.DialogToolbar
import app.toolbar.PassViewSpacer

/**
 * The caller owns attendanceHelpData, and this composable only reads it. dismissDialog is passed
 * unchanged to DialogToolbar as its content argument.
 */
@Composable
public fun AttendanceHelpScreen(attendanceHelpData: MutableLiveData<AttendanceHelpState>, dismissDialog: () -> Unit) {
    // observeAsState without an initial value yields null until the LiveData holds a value, which
    // is why every field below uses an elvis fallback.
    val attendanceHelpState: AttendanceHelpState? = attendanceHelpData.observeAsState().value
    // Rounded to one decimal place
    val averageAttendance: Double = Math.rint(
        10.0 * (attendanceHelpState?.averageAttendance ?: 0.0)
    ) / 10.0
    val completedWeekCount: Int = attendanceHelpState?.completedWeekCount ?: 0
    val locationCheckInCount: Int = attendanceHelpState?.locationCheckInCount ?: 0
    val totalCheckInCount: Int = attendanceHelpState?.totalCheckInCount ?: 0
    // The non-location count is total minus location. If the state is inconsistent, for example
    // location 5 and total 3, the result of -2 is clamped to 0 so the "other" detail line is
    // hidden rather than showing a negative count.
    var nonLocationCheckInCount: Int = totalCheckInCount - locationCheckInCount
    if (nonLocationCheckInCount < 0) {
        nonLocationCheckInCount = 0
    }

    // With no state, the start date is startOfWeek applied to DateHelpers.firstOfMonth of today.
    // Both dates are recomputed on every recomposition.
    val startDate: Date = attendanceHelpState?.startDate ?: startOfWeek(
        date = DateHelpers.firstOfMonth(date = Date())
    )
    // The default end date is the current moment, so an empty state shows a window ending today.
    val endDate: Date = attendanceHelpState?.endDate ?: Date()

    // Horizontal centering only affects children narrower than the column, such as the two rows.
    // Each Text fills the width and aligns its content to the start.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.CenterHorizontally
    ) {
        // The spacer row comes first, then the toolbar row, each offset by its own top-padding
        // dimension.
        Row(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.view_margin_top_22)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PassViewSpacer()
        }
        Row(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.view_margin_buffer)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DialogToolbar(
                title = stringResource(id = R.string.attendance_help_title_text),
                fontSize = 20.sp,
                wrapContent = false,
                content = dismissDialog
            )
        }
        // The format arguments must match the placeholder order in the resource: total check-ins,
        // completed weeks, then the average already rounded to one decimal.
        Text(
            text = stringResource(
                id = R.string.attendance_help_overview_average_message,
                totalCheckInCount,
                completedWeekCount,
                averageAttendance
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        // The divider reuses the view_margin_top_22 dimension as horizontal inset, and uses
        // view_margin_top_21 as vertical spacing.
        Divider(
            thickness = 1.dp,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.view_margin_top_22),
                vertical = dimensionResource(id = R.dimen.view_margin_top_21)
            ),
            color = colorResource(id = R.color.gray)
        )
        // Both dates go through DateHelpers.localizedMonthDay before substitution. The timeframe
        // string is therefore fully formatted before applyBoldTags styles it.
        val startStr = DateHelpers.localizedMonthDay(date = startDate)
        val endStr = DateHelpers.localizedMonthDay(date = endDate)
        val localizedTimeframe = stringResource(
            id = R.string.attendance_help_details_starting, startStr, endStr
        )
        Text(
            text = StringStyles.applyBoldTags(
                source = localizedTimeframe,
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )

        // The location detail line appears only when at least one location check-in exists.
        if (locationCheckInCount > 0) {
            Text(
                text = StringStyles.applyBoldTags(
                    source = stringResource(
                        id = R.string.attendance_help_details_location_item,
                        locationCheckInCount
                    ),
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
                color = colorResource(id = R.color.black),
                fontSize = 17.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        }
        // The non-location line appears only when the clamped count is positive. With zero
        // location and zero non-location check-ins, only the total and average lines remain.
        if (nonLocationCheckInCount > 0) {
            Text(
                text = StringStyles.applyBoldTags(
                    source = stringResource(
                        id = R.string.attendance_help_details_other_item,
                        nonLocationCheckInCount
                    ),
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
                color = colorResource(id = R.color.black),
                fontSize = 17.sp,
                fontFamily = AppFonts.fontFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        }
        // The total line is always shown, even when zero, and is formatted with
        // completedWeekCount.
        Text(
            text = StringStyles.applyBoldTags(
                source = stringResource(
                    id = R.string.attendance_help_details_total_item,
                    completedWeekCount
                ),
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        // The singular label is chosen only when the rounded average equals exactly 1.0. For
        // example, a raw 0.97 becomes rint(9.7) / 10 = 1.0 and takes the singular form, while a
        // raw 1.06 becomes 1.1 and takes the plural. Kotlin prints the Double with its decimal, so
        // the text reads "1.0", not "1".
        val averageStr = if (averageAttendance == 1.0) {
            "$averageAttendance ${stringResource(id = R.string.attendance_weekly_date_range)}"
        } else {
            "$averageAttendance ${stringResource(id = R.string.attendance_weekly_date_ranges)}"
        }
        // The average line embeds the combined number-and-label string as a single format
        // argument.
        Text(
            text = StringStyles.applyBoldTags(
                source = stringResource(
                    id = R.string.attendance_help_details_average_item,
                    averageStr
                ),
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.view_margin_horizontal)),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        // This closing note is padded on all sides, unlike the other texts, which gives the column
        // its bottom spacing.
        Text(
            text = stringResource(id = R.string.attendance_help_details_note),
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = dimensionResource(id = R.dimen.view_margin_horizontal)),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }
}
