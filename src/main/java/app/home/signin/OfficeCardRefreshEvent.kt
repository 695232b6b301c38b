package app.home.signin

/** Reload the office cards. */
object OfficeCardRefreshEvent : ComponentIntent()
