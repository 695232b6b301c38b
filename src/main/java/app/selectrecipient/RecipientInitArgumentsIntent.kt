package app.selectrecipient

import app.card.AnnouncementRecipient
import app.card.EmployeeGroup

/**
 * The groups and employees already chosen when the screen opens.
 */
data class RecipientInitArgumentsIntent(val groups: List<EmployeeGroup>, val selectedEmployees: List<AnnouncementRecipient>) : SelectRecipientIntent()
