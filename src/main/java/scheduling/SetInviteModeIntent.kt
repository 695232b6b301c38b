package scheduling

/**
 * Turns the invite mode of the scheduling screen on or off.
 */
data class SetInviteModeIntent(val isInviteMode: Boolean) : SchedulingIntent()
