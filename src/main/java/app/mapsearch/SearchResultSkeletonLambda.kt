/*
 * Draws a loading placeholder row with the same 60dp height, medium horizontal padding and white
 * background as a search result. A shimmering circle and two shimmering rounded bars stand in for
 * the avatar and the text lines. As a LazyItemScope extension, it is placed as an item of a lazy
 * list.
 */
package app.mapsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.core.ShimmerModifierFactory.shimmerEffect
import com.mireno.app.R

/**
 * The avatar circle is sized by size_xxxlarge, not the 24dp of the employee item. clip runs before
 * shimmerEffect so that the shimmer stays inside each shape.
 */
val SearchResultSkeletonLambda: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .height(60.dp)
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_medium),
                vertical = 0.dp
            )
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shimmer for avatar
        Box(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_xxxlarge))
                .clip(CircleShape)
                .shimmerEffect()
        )
        // The column fills only the width left after the avatar and padding, and the bar fractions
        // apply to that width: a 300dp column gives a 114dp name bar and a 279dp second bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(id = R.dimen.padding_small)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shimmer for name
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.38f)
                    .height(18.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .shimmerEffect()
            )
            // With this 6dp gap the column is 18 + 6 + 9 = 33dp tall, and the row centres it
            // vertically within 60dp.
            Spacer(modifier = Modifier.height(6.dp))
            // Shimmer for second text line
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.93f)
                    .height(9.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .shimmerEffect()
            )
        }
    }

}
