package emergency

import app.emergency.EmergencyNotificationIntent

/** The emergency-notification form's back arrow: the form closes unsent. */
object FinishIntent : EmergencyNotificationIntent()
