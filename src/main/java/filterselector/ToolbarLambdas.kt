/*
 * Holds the composable lambdas for the filter selector toolbar: a title text and a checkmark icon.
 */
package filterselector

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.mireno.app.R

object ToolbarLambdas {
    /**
     * The title shows the optionFilters string at a fixed 17 sp.
     */
    val toolbarTitleLambda =
        @Composable {
            Text(
                text = stringResource(id = R.string.map_filter_optionFilters),
                fontSize = 17.sp
            )
        }

    /**
     * The icon takes its content description from accessibility_done, so screen readers announce
     * it instead of skipping it.
     */
    val toolbarIconLambda =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_checkmark),
                contentDescription = stringResource(id = R.string.accessibility_done)
            )
        }
}
