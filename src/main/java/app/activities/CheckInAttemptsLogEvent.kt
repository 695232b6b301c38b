package app.activities

/** What the check-in attempts log screen asks its view model to do. */
sealed class CheckInAttemptsLogEvent {

    /** The screen opened: read the signed-in user's attempts. */
    object Load : CheckInAttemptsLogEvent()
}

/** The error's retry action: read the attempts again. */
object RetryEvent : CheckInAttemptsLogEvent()

/** Pull to refresh: read the attempts again, showing the refresh indicator meanwhile. */
object RefreshEvent : CheckInAttemptsLogEvent()
