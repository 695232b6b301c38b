package app.sydalia

import java.util.Date

/**
 * An arrival time was selected for the visitor
 *
 * @param time the selected arrival time
 */
internal data class ArrivalTimeSelectedIntent(val time: Date) : InviteVisitorEvent()
