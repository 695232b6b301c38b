package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The drag handle drawn at the top of a sheet, above its toolbar: a short rounded bar.
 */
@Composable
fun PassViewSpacer(
    modifier: Modifier = Modifier,
    width: Dp = 40.dp,
    color: Color = Color(0x33000000)
) {
    Box(modifier.size(width = width, height = 4.dp).background(color, RoundedCornerShape(2.dp)))
}
