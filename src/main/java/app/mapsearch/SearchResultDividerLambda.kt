/*
 * Defines a full-width, 8dp-high light grey spacer that serves as a separator item in a lazy list.
 */
package app.mapsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.mireno.app.R

/**
 * As a LazyItemScope extension, it can only be invoked inside a lazy list item block.
 */
val SearchResultDividerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(id = R.color.light_grey))
    )
}
