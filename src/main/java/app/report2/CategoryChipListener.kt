package app.report2

import app.autosignin.adapter.ItemListener
import app.models.parcelable.TicketCategory

/**
 * The report-issue screen's listener for the category chips: told which ticket category the user
 * picked (the screen then sends [SelectedCategoryIntent]).
 */
interface CategoryChipListener : ItemListener {
    fun onCategorySelected(category: TicketCategory)
}
