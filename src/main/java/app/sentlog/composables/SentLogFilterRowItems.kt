/*
 * Acts as the LazyRow content lambda, registering one chip item per filter in the row's scope,
 * each drawn by SentLogFilterChipItem.
 */
package app.sentlog.composables

import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogState

internal class SentLogFilterRowItems(
    private val filters: List<SentLogFilterItem>,
    private val selectedFilter: SentLogState?,
    private val chipColor: Int,
    private val onSelect: (SentLogFilterItem) -> Unit,
    private val selectedIndex: Int
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // The count matches the list, so filters[index] stays in bounds.
        scope.items(count = filters.size, itemContent = SentLogFilterChipItem(filters, selectedFilter, chipColor, onSelect, selectedIndex))
    }
}
