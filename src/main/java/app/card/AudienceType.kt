package app.card

/**
 * Who an emergency notification or announcement goes to, as the screens hold it. NONE stands for
 * no choice; AudienceMapper converts to and from the schema's AudienceTypeEnum. Travels in parcels
 * by name.
 */
enum class AudienceType {
    NONE,
    ALL_EMPLOYEES_AT_LOCATION,
    ALL_EMPLOYEES_AT_DEFAULT_LOCATION,
    ALL_EMPLOYEES_CHECKED_IN,
    ALL_EMPLOYEES_WITH_RESERVATION,
    SELF,
    ALL_VISITORS_CHECKED_IN,
    ALL_VISITORS_WITH_RESERVATION,
    ALL_VISITORS_SIGNED_OUT,
    EMPLOYEE_GROUP_AUDIENCE,
    CUSTOM_EMPLOYEE_AUDIENCE,
}
