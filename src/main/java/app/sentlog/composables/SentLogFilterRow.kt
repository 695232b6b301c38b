/*
 * Lays out the sent-log filter chips in a horizontal lazy row. It takes the filter list from the
 * current state and hands chip rendering to SentLogFilterRowItems, which builds one chip per
 * filter index.
 */
package app.sentlog.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.mireno.app.R
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogState

@Composable
internal fun SentLogFilterRow(
    state: SentLogState?,
    chipColor: Int,
    selectedIndex: Int,
    onSelect: (SentLogFilterItem) -> Unit
) {
    // A null state or a null list gives an empty row rather than failing.
    val filters = state?.filterList.orEmpty()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.compose_compose_12)),
        content = SentLogFilterRowItems(filters, state, chipColor, onSelect, selectedIndex)
    )
}
