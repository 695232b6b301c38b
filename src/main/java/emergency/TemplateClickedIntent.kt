package emergency

import app.emergency.EmergencyNotificationIntent

/** The emergency-notification form's template row: the template picker opens. */
object TemplateClickedIntent : EmergencyNotificationIntent()
