package scheduling

import java.util.Date

/**
 * The arguments the scheduling screen was opened with; a null [date] means today.
 */
data class InitArgumentsIntent(val date: Date?, val reservationId: String?, val inviteMorePeople: Boolean) : SchedulingIntent()
