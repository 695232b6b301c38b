/*
 * Draws a centred Material 3 top bar with a white background for the maintenance screen. The title
 * slot shows text only when titleRes is non-null, and the text is then always the
 * R.string.maintenance_title string, not the resource passed in. A null titleRes leaves the bar
 * with an empty title slot.
 */
package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts

/**
 * The opt-in is required because CenterAlignedTopAppBar and its defaults are marked experimental
 * in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenanceToolbar(
    @StringRes titleRes: Int?
) {
    // The white container matches the column behind the bar in Maintenance, and navigation icon
    // content uses black_87.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.White,
        navigationIconContentColor = colorResource(id = R.color.black_87)
    )
    CenterAlignedTopAppBar(
        title = {
            titleRes?.let {
                // The text fills the bar width inside the medium horizontal margin and is centred,
                // with a 16sp size on a 24sp line height.
                Text(
                    text = stringResource(id = R.string.maintenance_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.margin_medium),
                            vertical = 0.dp
                        ),
                    fontSize = 16.sp,
                    fontFamily = AppFonts.fontFamily(),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        colors = colors
    )
}
