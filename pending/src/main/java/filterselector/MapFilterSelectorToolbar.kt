package filterselector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.zalrero.ComposeScreenLambda

@Composable
fun MapFilterSelectorToolbar(
    screenEventDispatcher: ScreenEventObject,
) {
    // The navigation icon and the title share the label color. Other colors keep the
    // centerAlignedTopAppBarColors defaults, and the navigation icon is built from
    // screenEventDispatcher.
    TopAppBar(
        title = ComposableLambdas.topBarLambda,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            navigationIconContentColor = colorResource(id = app.data.R.color.OrgFontColorLabel),
            titleContentColor = colorResource(id = app.data.R.color.OrgFontColorLabel)
        ),
        navigationIcon = ComposeScreenLambda(screenEventDispatcher),
    )
}
