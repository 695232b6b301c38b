package app.core

/**
 * The feature flags the app reads. [key] is the flag's name on the flag service (the flag's name in lower
 * case); FeatureFlagClient syncs only these keys and evaluates each for its [scope].
 */
enum class FeatureFlag(val scope: FlagScope = FlagScope.USER) {
    EMPLOYEE_SCHEDULING,
    HOME_SCREEN_MAP,
    MAP_VERSION_HISTORY,
    MOBILE_CHECK_IN,
    MOBILE_EMNO_TAKEOVER,
    MOBILE_SCHEDULE_QUERIES,
    SCHEDULE_RESERVATION_VIEW_COMPOSE,
    SUPPORT_EMPLOYEE,
    VFD_MOBILE;

    val key: String get() = name.lowercase()
}
