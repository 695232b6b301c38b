package app.host.notifications

import hostnotifications.HostNotificationsIntent

/** The intents the host notifications screen's rows and dialogs send (the row clicks among them). */
abstract class ClearSearchIntent : HostNotificationsIntent()

/** The loaded preferences are on screen. */
object PreferencesShown : ClearSearchIntent()

/** "Disable all" was confirmed: every preference is switched off and the list read again. */
object RefreshState : ClearSearchIntent()

/** "Stay signed in" was declined: the host signs out. */
object Logout : ClearSearchIntent()
