package emergency

import app.emergency.EmergencyNotificationIntent

/** The emergency-notification form's send button: the form goes out as an emergency announcement. */
object SendIntent : EmergencyNotificationIntent()
