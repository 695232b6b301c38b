package app.emergency

/** The emergency-notification screen opens: its audiences are (re)loaded. */
object LoadAction : EmergencyNotificationIntent()

/** The phone-number screen came back with a number added. */
object ResultAction : EmergencyNotificationIntent()
