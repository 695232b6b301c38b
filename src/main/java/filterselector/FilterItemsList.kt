/*
 * Draws the filter at a given index of a category as a lazy-list item. It follows the row with a
 * divider, or with a spacer after the last row.
 */
package filterselector

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import com.mireno.data.legacy.models.maps.MapFilterCategory

class FilterItemsList(
    private val category: MapFilterCategory,
    private val onSelect: FilterTypeSelected
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be within category.filters, or the lookup throws.
        val filter = category.filters[index]
        ItemRow(
            type = filter,
            onSelect = onSelect
        )

        // For example, with 3 filters lastIndex is 2, so indices 0 and 1 get a divider and index 2
        // gets the spacer.
        val lastIndex = category.filters.size - 1
        if (index != lastIndex) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(id = R.color.midGray)
            )
        } else {
            // The spacer's height comes from the margin_for_fab dimension, leaving blank space
            // below the final row.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.margin_for_fab))
            )
        }
    }
}
