package attendance.week

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One day of the attendance week: its weekday initial over its day number, the number on a circle
 * in [accentColor] (the app's primary colour when null) while [isSelected]. A tap passes the day and
 * whether it was the selected one to [onClick].
 */
@Composable
fun attendanceDayView(
    scheduleDate: ScheduleDate,
    isSelected: Boolean,
    onClick: (ScheduleDate, Boolean) -> Unit,
    accentColor: Int?
) {
    val accent = accentColor?.let { Color(it) } ?: colorResource(R.color.primaryEnvoy)
    Column(
        modifier = Modifier.clickable { onClick(scheduleDate, isSelected) },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = SimpleDateFormat("EEEEE", Locale.getDefault()).format(scheduleDate.date), fontSize = 12.sp)
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(if (isSelected) accent else Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = SimpleDateFormat("d", Locale.getDefault()).format(scheduleDate.date),
                color = if (isSelected) Color.White else Color.Unspecified,
                fontSize = 14.sp
            )
        }
    }
}
