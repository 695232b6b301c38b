package app.sentlog.composables

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogState

// Content of a single filter chip in the sent-log filter row, keyed by item index.
internal fun SentLogFilterChipItem(
    filters: List<SentLogFilterItem>,
    selectedFilter: SentLogState?,
    chipColor: Int,
    onSelect: (SentLogFilterItem) -> Unit,
    selectedIndex: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = filters[index]
    val selected = selectedFilter?.selectedFilterType == item.type
    androidx.compose.material3.FilterChip(
        selected = selected,
        onClick = { onSelect(item) },
        label = { Text(text = item.label, color = if (selected) Color(selectedIndex) else Color.Unspecified) },
        modifier = androidx.compose.ui.Modifier
            .height(dimensionResource(R.dimen.compose_compose_36))
            .padding(dimensionResource(R.dimen.compose_compose_4)),
        leadingIcon = null,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(dimensionResource(R.dimen.compose_compose_20)),
        colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
            labelColor = androidx.compose.ui.res.colorResource(R.color.colorWhite),
            selectedLabelColor = androidx.compose.ui.res.colorResource(R.color.colorWhite),
            containerColor = androidx.compose.ui.res.colorResource(R.color.dark_grey),
            selectedLeadingIconColor = androidx.compose.ui.graphics.Color(chipColor),
            selectedContainerColor = androidx.compose.ui.graphics.Color(chipColor)
        ),
        border = androidx.compose.material3.FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = androidx.compose.ui.res.colorResource(R.color.colorChipBorder),
            selectedBorderColor = androidx.compose.ui.res.colorResource(R.color.colorChipBorder),
            selectedBorderWidth = 1.dp
        )
    )
}
