package app.card.actions

/** The card screen's "book a desk" row was tapped: open the schedule to book one. */
object ViewScheduleIntent : CardEvent()
