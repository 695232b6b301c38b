package app.visitor

/** The visitor list has new lists: any search over the old ones is cleared. */
object ClearSearchIntent : VisitorIntent()
