/*
 * Draws a shimmering placeholder row that stands in for a template row. The row is full width with
 * a fixed height of 52 dp and holds one pill-shaped bar filled with the shared
 * loadingShimmerBrush. The object keeps no state, so every call draws the same row.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import app.toolbar.loadingShimmerBrush

internal object SelectTemplateLoadingRow {
    @Composable
    operator fun ColumnScope.invoke() {
        // The fixed height keeps the placeholder the same size however much content the bar holds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(
                    start = dimensionResource(id = R.dimen.base_space_20),
                    end = dimensionResource(id = R.dimen.base_space_20)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty text gives the bar the height of one line, and weight(1f) stretches it
            // across the row's remaining width. The padding comes before clip and background, so
            // the bar is inset twice, once by the row's padding and once by its own.
            Text(
                text = "",
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(id = R.dimen.base_space_20),
                        end = dimensionResource(id = R.dimen.base_space_20)
                    )
                    .clip(CircleShape)
                    .background(brush = loadingShimmerBrush())
            )
        }
    }
}
