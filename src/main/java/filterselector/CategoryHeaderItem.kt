/*
 * A lazy-list item composable that draws a HeaderRow from the stored category's type. It can be
 * called only inside a LazyItemScope.
 */
package filterselector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mireno.data.legacy.models.maps.MapFilterCategory

class CategoryHeaderItem(private val category: MapFilterCategory) {
    @Composable
    operator fun LazyItemScope.invoke() {
        HeaderRow(type = category.type)
    }
}
