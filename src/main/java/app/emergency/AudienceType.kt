package app.emergency

/**
 * Who the emergency notification screen addresses: employees, visitors, or both. The screen state
 * holds it as its mode.
 */
enum class AudienceType {
    EMPLOYEES_ONLY,
    VISITORS_ONLY,
    EMPLOYEES_AND_VISITORS,
}

/** The name SendEmergencyNotificationState gives [AudienceType] (its mode). */
typealias NotificationMode = AudienceType
