package app.home.support

import com.mireno.data.legacy.models.Desk
import kotlinx.parcelize.Parcelize
import java.util.Date

/** Show [desk] on the office map for [date]. */
@Parcelize
data class ViewDesk(val desk: Desk, val date: Date) : Destination()
