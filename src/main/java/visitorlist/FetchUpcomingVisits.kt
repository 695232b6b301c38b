package visitorlist

import app.visitor.VisitorIntent

/** An invite changed: the upcoming visits are to be fetched again. */
object FetchUpcomingVisits : VisitorIntent()
