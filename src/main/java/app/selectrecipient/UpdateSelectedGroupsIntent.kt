package app.selectrecipient

import app.card.EmployeeGroup

/**
 * The groups chosen on the group screen replace the selected groups.
 */
data class UpdateSelectedGroupsIntent(val groups: List<EmployeeGroup>) : SelectRecipientIntent()
