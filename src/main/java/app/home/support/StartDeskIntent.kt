package app.home.support

import com.mireno.data.legacy.models.Desk
import homescreen.HomeIntent
import java.util.Date

/** Open [desk] for [date]. */
data class StartDeskIntent(val desk: Desk, val date: Date) : HomeIntent()
