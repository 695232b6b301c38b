package app.bridera

import callassistanceend.CallAssistanceEndEvent

/** Opens the call-ended dialog for [reason]. */
data class DeskFilters(val reason: CallEndReason) : CallAssistanceEndEvent()

/** The dialog's primary button. */
object PrimaryActionEvent : CallAssistanceEndEvent()

/** The dialog's secondary button. */
object SecondaryActionEvent : CallAssistanceEndEvent()
