package app.selectrecipient

/**
 * Selects every listed employee, or clears the selection when all are selected.
 */
object SelectAllEmployeesIntent : SelectRecipientIntent()
