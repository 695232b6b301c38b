package app.visitor.list

import app.visitor.filter2.HostFilter
import app.visitor.filter2.StatusFilter

/** The list was scrolled to its end: load the next page. */
object BundleData : VisitorIntent()

/** The screen has acted on the state's destination. */
object NavigationHandled : VisitorIntent()

/** Show the visitors of [hostFilter] in [statusFilter], from the first page. */
data class ApplyFilter(val hostFilter: HostFilter, val statusFilter: StatusFilter) : VisitorIntent()
