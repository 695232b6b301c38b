/*
 * Pairs employee groups with notification audiences as one immutable value.
 */
package app.emergency

import app.card.EmployeeGroup
import app.card.NotificationAudience

data class AggregateQueryFields(
    val employeeGroups: List<EmployeeGroup>,
    val audiences: List<NotificationAudience>,
)
