/*
 * Builds the maintenance screen from two pieces, forwarding every parameter unchanged.
 * toolbarTitleRes goes to MaintenanceToolbar, and everything else goes to MaintenanceInfo, with
 * subtitleRes passed as bodyRes.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mireno.data.core.models.ThemeColors

/**
 * Full-screen white column with the toolbar pinned above the info block. A null toolbarTitleRes
 * is passed through unchanged to the toolbar.
 */
@Composable
fun Maintenance(
    @StringRes toolbarTitleRes: Int?,
    @StringRes titleRes: Int,
    @DrawableRes imageRes: Int,
    @StringRes subtitleRes: Int,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    themeColors: ThemeColors
) {
    // Top arrangement with start alignment leaves any free space below the info block instead of
    // centring the content.
    Column(
        modifier = Modifier.background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MaintenanceToolbar(
            toolbarTitleRes
        )
        // Both actions are handed over as given, so the caller decides what each click does.
        MaintenanceInfo(
            titleRes = titleRes,
            imageRes = imageRes,
            bodyRes = subtitleRes,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            themeColors = themeColors
        )
    }
}
