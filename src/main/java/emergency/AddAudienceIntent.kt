package emergency

import app.emergency.EmergencyNotificationIntent

/** The emergency-notification form's custom audience: the recipient picker opens with the current choice. */
object AddAudienceIntent : EmergencyNotificationIntent()
