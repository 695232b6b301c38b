package app.onboarding2

/**
 * The screen the onboarding flow goes to next. The screens match it by ordinal (SplashFragment,
 * PermissionFragment, LocationPickerFragment, WelcomeEventHandler and OnboardingActivity map the
 * ordinals to navigation actions), so the entries keep these positions: ADD_PROFILE_PHOTO 0,
 * CONFIRM_PRIMARY_LOCATION 2, CONFIRMATION 4, WELCOME 6, EMAIL 7, the three permissions 8, 9 and 11,
 * LOCATION_PICKER 10, DONE 12 (onboarding ends, the home shell opens), SIGNUP 15, SSO 16,
 * VIRTUAL_ASSISTANT 17. New entries go at the end.
 */
enum class Destination {
    ADD_PROFILE_PHOTO,
    CONFIRM_REQUIRED_PERMISSIONS,
    CONFIRM_PRIMARY_LOCATION,
    LOCATION_SERVICES,
    CONFIRMATION,
    /** The welcome screen opens the debug menu instead of navigating. */
    DEBUG_MENU,
    WELCOME,
    EMAIL,
    BLUETOOTH_PERMISSION,
    LOCATION_PERMISSION,
    LOCATION_PICKER,
    NOTIFICATION_PERMISSION,
    DONE,
    NONE,
    DETAILS,
    SIGNUP,
    SSO,
    VIRTUAL_ASSISTANT,
    PROFILE_PHOTO_PROMPT,
    CONFIRM_PROFILE_PHOTO,
    CONFIRM_LOCATION,
    GET_CONNECTED,
    CONTINUE,
    TIMELINE,
    JWT_RESULT,
    QUICK_SIGN_TRANSACTION,
}
