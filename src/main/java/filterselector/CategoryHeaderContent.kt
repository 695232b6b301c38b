/*
 * A composable callable that draws a HeaderRow for the category type given at construction.
 */
package filterselector

import androidx.compose.runtime.Composable
import com.mireno.data.legacy.models.maps.MapFilterCategory

class CategoryHeaderContent(private val type: MapFilterCategory.Type) {
    @Composable
    operator fun invoke() {
        HeaderRow(type = type)
    }
}
