/*
 * Composable lambda that draws the drawable at iconRes as a 14dp icon. The icon_desc string serves
 * as its content description, so every instance shares one accessibility label.
 */
package app.toolbar

import com.mireno.app.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class SearchIconContent(
    private val iconRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painterResource(iconRes),
            stringResource(R.string.icon_desc),
            Modifier.size(14.dp)
        )
    }
}
