/*
 * Builds the filter selector's top app bar. Its title and back-icon content come from
 * ToolbarLambdas, and onBackPress runs when the icon button is tapped.
 */
package filterselector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.material3.IconButton

/**
 * wrapContentHeight(Alignment.Top) lets the bar size itself to its content and places it at the
 * top of any taller space it is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapFilterSelectorToolbar(
    onBackPress: () -> Unit,
) {
    // The navigation icon and the title share the label color. Other colors keep the
    // centerAlignedTopAppBarColors defaults, and the navigation icon is built from
    // onBackPress.
    TopAppBar(
        title = ToolbarLambdas.toolbarTitleLambda,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            navigationIconContentColor = colorResource(id = com.mireno.app.R.color.OrgFontColorLabel),
            titleContentColor = colorResource(id = com.mireno.app.R.color.OrgFontColorLabel)
        ),
        navigationIcon = { IconButton(onClick = onBackPress, content = ToolbarLambdas.toolbarIconLambda) },
    )
}
