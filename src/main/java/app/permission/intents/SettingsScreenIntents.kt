package app.permission.intents

/** The host notifications switch was tapped. */
object ShouldNotifyHostIntent : PermissionIntent()

/** The auto sign-in (passport enrollment) row was tapped. */
object NavigateToPassportEnrollmentIntent : PermissionIntent()

/** The help center row was tapped. */
object NavigateToHelpCenterIntent : PermissionIntent()

/** The privacy policy row was tapped. */
object NavigateToPrivacyPolicyIntent : PermissionIntent()

/** The server status row was tapped. */
object NavigateToServerStatusIntent : PermissionIntent()

/** The debug settings row was tapped (debug builds and support employees). */
object NavigateToDebugSettingsIntent : PermissionIntent()

/** The log out row was tapped: the user is asked to confirm. */
object RequestLogoutConfirmationIntent : PermissionIntent()

/** The confirming button of the settings' dialog was tapped (log out: the user signs out). */
object UserIntent : PermissionIntent()

/** The delete account row was tapped: the user is asked to confirm. */
object RequestDeleteAccountConfirmationIntent : PermissionIntent()

/** The system notification settings row was tapped. */
object ManageNotificationSettingsIntent : PermissionIntent()

/** The clear cache row was tapped: the app's memory and disk caches are emptied. */
object ClearSettingsCacheIntent : PermissionIntent()
