/*
 * Intent carrying the newly chosen host and status filters together.
 */
package app.visitor.list

import app.visitor.filter2.HostFilter
import app.visitor.filter2.StatusFilter

data class VisitorFilterChangedIntent(
    val hostFilter: HostFilter,
    val statusFilter: StatusFilter
) : VisitorIntent()
