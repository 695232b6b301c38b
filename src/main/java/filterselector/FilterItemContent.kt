/*
 * A composable callable that draws one ItemRow for a single map feature type and forwards taps to
 * the given selection callback.
 */
package filterselector

import androidx.compose.runtime.Composable
import com.mireno.data.legacy.models.maps.MapFeature

class FilterItemContent(
    private val type: MapFeature.Type,
    private val onSelect: FilterTypeSelected
) {
    @Composable
    operator fun invoke() {
        ItemRow(
            type = type,
            onSelect = onSelect
        )
    }
}
