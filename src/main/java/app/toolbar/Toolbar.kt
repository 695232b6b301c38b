package app.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * A top-of-screen app bar composable used as the header for screens.
 *
 * Renders a single-line title, an optional trailing text action,
 * and a navigation icon on the leading edge. Styling is taken from color, dimension
 * and font resources.
 *
 * @param modifier Optional modifier applied to the root [TopAppBar].
 * @param title Screen title displayed in the title slot.
 * @param titleSize Font size for [title]. Defaults to `22.sp`.
 * @param navigationIcon Leading navigation icon resource id. Defaults to
 *  `R.drawable.ic_leading_big_triangle`.
 * @param containerColor Color of the action text when [actionEnabled] is `true`.
 *  Defaults to `colorResource(R.color.tint)`.
 * @param actionLabel If non-null, a text action is rendered on the end side with this label.
 *  `null` hides the action.
 * @param onAction Callback when the text action is tapped (ignored if [actionEnabled] is `false`).
 * @param actionEnabled Whether the text action reacts to taps and is colored.
 * @param onNavigate Callback when the navigation icon is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String,
    titleSize: TextUnit = 22.sp,
    @DrawableRes navigationIcon: Int = R.drawable.ic_leading_big_triangle,
    containerColor: Color = colorResource(R.color.tint),
    actionLabel: String? = null,
    onAction: (() -> Unit)? = {},
    actionEnabled: Boolean = false,
    onNavigate: () -> Unit,
) {

    // The caller's modifier comes first, then fillMaxWidth and top-aligned wrapContentHeight are
    // appended. The title fills the slot minus `maximum_header_padding` on each side and is cut to
    // one ellipsized line.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.maximum_header_padding)
                    ),
                color = colorResource(R.color.text_inactive),
                fontSize = titleSize,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = 24.sp,
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        navigationIcon = {
            IconButton(onClick = onNavigate) {
                // `navigationIcon` must be a drawable resource id for painterResource. The icon
                // has no content description.
                Icon(painter = painterResource(navigationIcon), contentDescription = null)
            }
        },
        actions = {
            if (actionLabel != null) {
                // Taps only reach onAction while the action is enabled
                val onClick: () -> Unit = remember(actionEnabled, onAction) {
                    { if (actionEnabled) onAction?.invoke() }
                }
                // TextButton keeps its default enabled state, so it still receives taps when
                // `actionEnabled` is false. The remembered onClick drops them instead. It is
                // rebuilt when `actionEnabled` or `onAction` changes.
                TextButton(
                    onClick = onClick
                ) {
                    // The label is capped at one ellipsized line at 17sp, so long labels do not
                    // push into the title.
                    Text(
                        text = actionLabel,
                        color = when (actionEnabled) {
                            // `containerColor` only colors the enabled action text. The bar
                            // background always comes from `R.color.toolbar_container`.
                            true -> containerColor
                            // A disabled action falls back to the field label color, which is its
                            // only visual cue.
                            false -> colorResource(R.color.field_label)
                        },
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.fontFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        lineHeight = 24.sp,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.toolbar_container),
            navigationIconContentColor = colorResource(R.color.toolbar_navigation_icon),
        ),
    )
}
