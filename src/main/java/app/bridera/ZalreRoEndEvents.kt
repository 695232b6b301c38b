package app.bridera

import callassistanceend.ZalreRoEndEvent

/** Opens the call-ended dialog for [reason]. */
data class DeskFilters(val reason: CallEndReason) : ZalreRoEndEvent()

/** The dialog's primary button. */
object PrimaryActionEvent : ZalreRoEndEvent()

/** The dialog's secondary button. */
object SecondaryActionEvent : ZalreRoEndEvent()
