package app.visitor

/**
 * Where a visitor screen goes next; screens handle it by ordinal (1 employee selection, 4 back to the visitor detail, 5 back to the office).
 */
enum class AccessLevel {
    NONE,
    EMPLOYEE_SELECTION,
    DETAIL,
    INVITE,
    VISITOR_DETAIL,
    OFFICE
}
