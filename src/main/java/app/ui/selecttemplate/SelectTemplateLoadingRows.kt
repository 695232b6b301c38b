/*
 * Draws the shimmer placeholders shown while picker templates load: a category row and a template
 * card. Each one is an empty Text whose clipped background is painted with loadingShimmerBrush.
 * The object at the end re-exposes both functions under the same names and simply delegates to the
 * top-level versions.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import app.toolbar.loadingShimmerBrush

@Composable
internal fun SelectTemplateLoadingCategoryRow() {
    // The Row and the Text both apply margin_medium at start and end, so the shimmer bar is inset
    // from each edge by twice that margin. The Text's weight(1f) stretches it across the rest of
    // the 56 dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(
                start = dimensionResource(id = R.dimen.margin_medium),
                end = dimensionResource(id = R.dimen.margin_medium)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Empty text on a shimmer background serves as the loading placeholder
        Text(
            text = "",
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(id = R.dimen.margin_medium),
                    end = dimensionResource(id = R.dimen.margin_medium)
                )
                .clip(CircleShape)
                .background(brush = loadingShimmerBrush())
        )
    }
}

@Composable
internal fun SelectTemplateLoadingTemplateRow() {
    // All four card colours are white, so the placeholder looks the same whether or not the card
    // counts as enabled. The 2 dp elevation gives it a shadow like a real card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.margin_medium),
                vertical = dimensionResource(id = R.dimen.content_min_space)
            ),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.White,
            disabledContainerColor = Color.White,
            disabledContentColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The 70 dp minimum lets the row grow if its content is taller, but stops it from
        // shrinking to the height of the empty text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 70.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) caps the Box at the width left in the Row without forcing it to
            // take that width. The Text's fillMaxWidth then stretches it to the cap.
            Box(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.margin_medium))
                    .weight(1f, false),
                contentAlignment = Alignment.CenterStart
            ) {
                // Padding comes after clip and background in the chain, so the shimmer pill
                // includes it. Its height is one empty text line plus twice margin_medium.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .background(brush = loadingShimmerBrush())
                        .padding(dimensionResource(id = R.dimen.margin_medium))
                )
            }
        }
    }
}

/** The placeholder rows under the name the picker's list calls them by (PullToRefreshContent). */
internal object SelectTemplateLoadingRows {
    /**
     * The call is fully qualified because an unqualified call inside the object would resolve to
     * this member itself and recurse without end.
     */
    @Composable
    fun SelectTemplateLoadingCategoryRow() = app.ui.selecttemplate.SelectTemplateLoadingCategoryRow()

    /**
     * The same qualification applies here, so the call reaches the top-level template card
     * placeholder instead of this member.
     */
    @Composable
    fun SelectTemplateLoadingTemplateRow() = app.ui.selecttemplate.SelectTemplateLoadingTemplateRow()
}
